/*
 * Shows the language options from SettingsViewModel as a vertical list and turns a tap on an
 * option row into a language change request. onCreateView binds the toolbar and list by hand,
 * throwing with the id of the first missing view. onViewCreated builds a stream that emits an
 * EntranceSource once, on the first accepted resume event. That stream is given to the view model
 * as loadLanguageItem and is also subscribed directly for LanguageOptionsHandler. The mapped
 * sections then fill the adapter. Each bound OptionItemView row gets its own SettingsInput, whose
 * changeLanguage stream is bound to the view model with the holder's disposables.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import rx.view.ViewClickObservable
import analytics.event.PageViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listeners.ScreenClickListener
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.profile.EntranceSource
import app.profile.SettingsViewModel
import app.profile.LanguageOptionsHandler
import app.profile.forms.Language
import app.profile.callbacks.ActionFunction
import app.profile.callbacks.ProfileMenuLambda
import app.profile.callbacks.ResumeEventPredicate
import app.profile.callbacks.ScreenActionLambda
import app.rx.firstOnly
import app.rx.onEventBy
import app.rx.pairWith
import app.ui.binding.RecyclerListBinding2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import app.ui.binding.ToolbarBinding
import org.koin.android.ext.android.inject
import analytics.event.Tracking

class ProfileLanguageScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {

    private lateinit var binding: RecyclerListBinding2
    /**
     * langauge is mutable and defaults to Profile; language below is a read-only getter over it.
     */
    var langauge: EntranceSource = EntranceSource.Profile
    val language: EntranceSource get() = langauge
    private val viewModel by inject<SettingsViewModel>()
    private val errorHandler by inject<ClpErrorHandler>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

        // The page view is sent from onCreate, once per created instance.
        Tracking.trackPage(PageViewEvent("GkCge1","profile_management_app_language","profile_management"))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.screen_profile_language, container, false)
        // Binds the required child views by hand; the id of the first missing one is reported.
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131363081
            if (ViewBindings.findChildViewById<TextView>(view, 2131363081) != null) {
                missingId = 2131363962
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962)
                if (listView != null) {
                    // The root must be a RelativeLayout or this cast throws; the TextView under
                    // the second id is checked for presence only and is not kept.
                    binding = RecyclerListBinding2(view as RelativeLayout, toolbar, listView, 2)
                    return binding.root
                }
            }
        }
        // missingId names the first lookup that failed, because each id is assigned only after the
        // lookups before it succeed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Hides the bar icon on this screen, together with the nav bar below.
     */
    override fun isShowBarIcon(): Boolean {
        return false
    }

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }
    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: SectionComponent) {
        // Only OptionItemView rows are wired; other row types are left as SectionComponent created
        // them.
        when(holder.rootView) {
            is OptionItemView -> {
                holder.applyMargins(0, 0, 0, 0)
                val optionView = holder.rootView as OptionItemView
                optionView.bindSection(cell)
                val input = SettingsViewModel.SettingsInput()

                // Clicks on the whole row view are used, not on a child view; each click is mapped
                // through ActionFunction with code 2 and cast to a Language and EntranceSource
                // pair.
                val reSelectLanguage = ViewClickObservable(optionView)
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map { ActionFunction(holder, this, 2).invoke(it) as Pair<Language, EntranceSource> }
                input.changeLanguage = reSelectLanguage
                // Binding with holder.disposables scopes this row's subscription to its view
                // holder rather than the screen's disposeBag.
                viewModel.bind(input, holder.disposables)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val listAdapter = MoveInListAdapter()
        binding.recyclerView.adapter = listAdapter
        listAdapter.listener = this as GenericRecyclerViewAction<Cell>

        val input = SettingsViewModel.SettingsInput()

        // Resume events are filtered by ResumeEventPredicate and limited to the first one;
        // ScreenActionLambda with code 1 turns that event into an EntranceSource.
        val screenInit =
            screenLifeCycle.onResumeEvent.filter(ResumeEventPredicate.INSTANCE).firstOnly().take(1)
                .map { ScreenActionLambda(this, 1)(it) as EntranceSource }

        input.loadLanguageItem = screenInit
        // screenInit has two consumers: the view model through loadLanguageItem, and
        // LanguageOptionsHandler through this subscription.
        disposeBag.add(screenInit.subscribe { LanguageOptionsHandler(viewModel)(it) })

        // Binding uses the screen's disposeBag, so the screen-level inputs live as long as that
        // bag.
        viewModel.bind(input, disposeBag)

        // The screen is set on the handler before its error stream is connected on the next line.
        errorHandler.screen = this
        (viewModel.state.errors.pairWith(errorHandler.getHandleError())).onEventBy(disposeBag)

        // Each sections emission goes through copyComponentsSecond, is cast to a list of Cell and
        // is pushed into the adapter's updateConsumer.
        disposeBag.add(viewModel
            .state
            .sections
            .map { ProfileMenuLambda.copyComponentsSecond(it) as List<Cell> }
            .pairWith(listAdapter.updateConsumer)
        )

        (binding.contentToolbar.c as ConstraintLayout).setOnClickListener(ScreenClickListener(this, 28))
    }

    companion object {
        fun newInstance(): ProfileLanguageScreen {
            val screen = ProfileLanguageScreen()
            // The new screen is given an empty Bundle, so onCreate's arguments block receives no
            // values from here.
            screen.arguments = Bundle()
            return screen
        }
    }
}
