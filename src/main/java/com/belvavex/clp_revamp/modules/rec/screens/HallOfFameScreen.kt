/*
 * Builds a screen that inflates its layout, checks that every required child view exists, and
 * keeps them in a RecyclerFormBinding that the rest of the class works through. Once the view
 * exists, onViewCreated sets up a main-thread Handler, an adapter and a horizontal list that snaps
 * one item at a time, then wires the scroll listener, click listeners, text watcher and observers,
 * each of which receives the screen itself. Loading is driven by lifecycle events that pass
 * ResumeEventFilter2: each one becomes a load request handled by LoadDataAction in the saved
 * language. The view model's two outputs feed HallOfFameObserver instances. onCreateView must run
 * before onViewCreated, which must run before onDestroy, because each relies on the lateinit
 * fields the earlier step sets.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import rec.halloffame.HallOfFameAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.rec.callbacks.HallOfFameClickListener
import app.rec.callbacks.HallOfFameEditWatcher
import app.rec.callbacks.HallOfFameObserver
import app.rec.callbacks.HallOfFameScrollListener
import app.rec.callbacks.ResumeEventFilter2
import app.rec.callbacks.*
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import app.ui.binding.RecyclerFormBinding
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import app.common.language.Language
import app.common.language.LanguageManager
import org.koin.android.ext.android.inject
import chart.ChartRefreshTask
import app.co2.HallOfFameViewModel
import app.co2.LoadDataAction

class HallOfFameScreen : BaseScreen() {

    /**
     * Assigned only in onCreateView after every lookup succeeds; reading it earlier throws because
     * the lateinit property is uninitialized.
     */
    lateinit var hallOfFameBinding: RecyclerFormBinding

    /**
     * Created on the main looper in onViewCreated; onDestroy clears it, so reaching onDestroy
     * without onViewCreated would fail on the uninitialized lateinit.
     */
    lateinit var handler: Handler

    /**
     * Koin's inject is lazy, so the view model is resolved on first access in onViewCreated, not
     * at construction.
     */
    val viewModel: HallOfFameViewModel by inject()

    lateinit var adapter: HallOfFameAdapter

    /**
     * Public mutable state with fixed starting values; none of this class's own methods read or
     * change it.
     */
    var currentText: String = ""
    var pageIndex: Int = 0

    var lastPosition: Int = 0

    val localeService: LanguageManager by inject()


    /**
     * Built at construction with the screen and the value 3; this class does not use it again.
     */
    val actionListener = ChartRefreshTask(this, 3)

    companion object {
        fun create() = HallOfFameScreen()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false keeps the view detached; the caller attaches the returned root.
        val view = inflater.inflate(2131558817, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362058
        // Any failed lookup leaves run through return@run, which skips the binding and falls
        // through to the throw; missingId is updated before each lookup, so if the third lookup
        // fails the message names the third id.
        run {
            // Some children are looked up only to prove they exist; their views are not passed to
            // the binding.
            ViewBindings.findChildViewById<ImageView>(view, 2131362058) ?: return@run
            missingId = 2131362066
            val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362066) ?: return@run
            missingId = 2131362775
            val editValue = ViewBindings.findChildViewById<EditText>(view, 2131362775) ?: return@run
            missingId = 2131363081
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131363081) ?: return@run
            missingId = 2131363181
            ViewBindings.findChildViewById<ImageView>(view, 2131363181) ?: return@run
            missingId = 2131363193
            val firstLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363193) ?: return@run
            missingId = 2131363380
            ViewBindings.findChildViewById<LinearLayout>(view, 2131363380) ?: return@run
            missingId = 2131363381
            val secondLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363381) ?: return@run
            missingId = 2131363626
            val firstImageView = ViewBindings.findChildViewById<ImageView>(view, 2131363626) ?: return@run
            missingId = 2131363649
            val firstRelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363649) ?: return@run
            missingId = 2131363684
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131363684) ?: return@run
            missingId = 2131363685
            val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131363685) ?: return@run
            missingId = 2131363686
            val secondRelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363686) ?: return@run
            missingId = 2131363860
            val secondImageView = ViewBindings.findChildViewById<ImageView>(view, 2131363860) ?: return@run
            missingId = 2131363924
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, 2131363924) ?: return@run
            missingId = 2131363920
            val firstRadioButton = ViewBindings.findChildViewById<RadioButton>(view, 2131363920) ?: return@run
            missingId = 2131363922
            val secondRadioButton = ViewBindings.findChildViewById<RadioButton>(view, 2131363922) ?: return@run
            missingId = 2131363923
            val thirdRadioButton = ViewBindings.findChildViewById<RadioButton>(view, 2131363923) ?: return@run
            missingId = 2131363968
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131363968) ?: return@run
            missingId = 2131363962
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962) ?: return@run
            missingId = 2131364076
            val thirdRelativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131364076) ?: return@run
            missingId = 2131364128
            val firstImageButton = ViewBindings.findChildViewById<ImageButton>(view, 2131364128) ?: return@run
            missingId = 2131364129
            val secondImageButton = ViewBindings.findChildViewById<ImageButton>(view, 2131364129) ?: return@run
            missingId = 2131364836
            val fourthTextView = ViewBindings.findChildViewById<TextView>(view, 2131364836) ?: return@run
            missingId = 2131364837
            ViewBindings.findChildViewById<TextView>(view, 2131364837) ?: return@run
            missingId = 2131364838
            ViewBindings.findChildViewById<TextView>(view, 2131364838) ?: return@run
            missingId = 2131364839
            val fifthTextView = ViewBindings.findChildViewById<TextView>(view, 2131364839) ?: return@run

            // The inflated root must be a LinearLayout; any other root type throws
            // ClassCastException here.
            val root = view as LinearLayout
            val binding = RecyclerFormBinding(
                root,
                constraintLayout, editValue, firstTextView, firstLinearLayout, secondLinearLayout,
                firstImageView, firstRelativeLayout, secondTextView, thirdTextView, secondRelativeLayout,
                secondImageView, radioGroup, firstRadioButton, secondRadioButton, thirdRadioButton,
                recyclerView, thirdRelativeLayout, firstImageButton, secondImageButton, fourthTextView,
                fifthTextView
            )
            this.hallOfFameBinding = binding
            // run is inline, so this return leaves onCreateView itself and the throw below is
            // never reached.
            return root
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so nothing posted to this
        // handler runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handler = Handler(Looper.getMainLooper())
        adapter = HallOfFameAdapter()

        // Horizontal and not reversed, so the first item sits at the left.
        val layoutManager = (LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        hallOfFameBinding.listView.layoutManager = layoutManager
        hallOfFameBinding.listView.adapter = adapter

        // Together with the horizontal manager, the snap helper makes each fling settle on a
        // single item, like a page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(hallOfFameBinding.listView)


        // The listener receives the same snap helper and layout manager that the list uses, plus
        // the screen.
        hallOfFameBinding.listView.addOnScrollListener(HallOfFameScrollListener(snapHelper, layoutManager, this))

        val inputs = HallOfFameViewModel.Input()
        val resumeEvents = screenLifeCycle.events.filter(ResumeEventFilter2)
        // Each event that passes the filter becomes a Unit load request; share lets several
        // subscribers use one upstream subscription.
        inputs.loadData = resumeEvents.map { Unit }.applySchedulers().share()

        // Loads the list whenever the filtered lifecycle event arrives, in the saved language.
        val screenViewModel = viewModel
        // The language is read once, so a later language change only affects loads after the view
        // is created again.
        val savedLanguage = (screenViewModel.localeManager as LocaleManager).getSavedLanguage()
        val language = Language.fromKeyword(savedLanguage).selected
        // LoadDataAction receives disposeBag too, and the subscription itself is disposed through
        // it.
        inputs.loadData.subscribe(LoadDataAction(screenViewModel, language, disposeBag)).addTo(disposeBag)


        // Each control gets its own HallOfFameClickListener, told apart only by the integer 0 to
        // 3.
        hallOfFameBinding.rootLayout.setOnClickListener(
            HallOfFameClickListener(
                this,
                0
            )
        )
        hallOfFameBinding.editValue.addTextChangedListener(
            HallOfFameEditWatcher(
                this
            )
        )

        hallOfFameBinding.imageButton.setOnClickListener(
            HallOfFameClickListener(
                this,
                1
            )
        )

        hallOfFameBinding.actionIcon.setOnClickListener(
            HallOfFameClickListener(
                this,
                2
            )
        )
        hallOfFameBinding.iconImage.setOnClickListener(
            HallOfFameClickListener(
                this,
                3
            )
        )

        // This option starts out checked.
        hallOfFameBinding.secondHint.setChecked(true)

        hallOfFameBinding.numberText.setText(LanguageStrings.getString(R.string.lbl_hall_history))
        // The field starts disabled, although its text watcher is attached above.
        hallOfFameBinding.editValue.setEnabled(false)
        hallOfFameBinding.headerView.setBackgroundResource(R.drawable.gradient_background_selector)


        // Separate observers, marked 1 and 2, receive UI updates and list updates.
        viewModel.output.updateUI.subscribe(
            HallOfFameObserver(
                this,
                1
            )
        )
        viewModel.output.updateList.subscribe(
            HallOfFameObserver(
                this,
                2
            )
        )


    }




    /**
     * Selects only the child at position and deselects the rest, so an out-of-range position
     * leaves none selected; with four children and position 2, child 2 is selected and the text
     * shows "2", while with no children the text is left unchanged.
     */
    fun highlightItem(position: Int) {
        for (i in 0 until hallOfFameBinding.secondChoice.childCount) {
            val child = hallOfFameBinding.secondChoice.getChildAt(i)
            child.isSelected = (i == position)
            hallOfFameBinding.descriptionText.text = position.toString()
        }
    }



    /**
     * The navigation bar stays hidden on this screen.
     */
    override fun isShowNavBar(): Boolean = false
}
