/*
 * Shows a profile screen as a vertical list of option rows whose content comes from the sections
 * output of PersonalInfoViewModel. onCreateView binds the layout by hand, and onViewCreated
 * attaches the adapter with this screen as its listener, then feeds the view model a one-shot
 * start signal on the first resume event. It also pushes every mapped sections list into the
 * adapter. For each bound OptionItemView row, the row's click stream goes into its own Input,
 * which is bound to the view model. When two flags on the injected UserInfoService2 are both set,
 * a feedback survey is also requested and both flags are cleared.
 */
package com.belvavex.clp_revamp.modules.profile.screen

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
import app.api.UserInfoService2
import app.billing.callbacks.ComponentBindingLambda
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.profile.PersonalInfoViewModel
import app.profile.callbacks.OnResumeEventFilter
import app.profile.callbacks.ProfileMenuLambda
import app.profile.callbacks.ScreenActionLambda
import rx.firstOnly
import rx.disposeWith as onEventBy
import rx.subscribeTo as pairWith
import app.profile.forms.Language
import app.ui.binding.RecyclerListBinding2
import app.analytics.UiHelpers as ViewWrappers
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.viewmodels.FeedBackViewModel
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import app.ui.binding.ToolbarBinding
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import analytics.event.Tracking

/**
 * Extension properties that let this screen read recyclerView and contentToolbar as listView and
 * toolbar.
 */
private val RecyclerListBinding2.listView get() = recyclerView
private val RecyclerListBinding2.toolbar get() = contentToolbar

class PersonalInformationScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent> {

    /**
     * Assigned only in onCreateView; as a lateinit property, reading it before that throws.
     */
    private lateinit var binding: RecyclerListBinding2
    val viewModel by inject<PersonalInfoViewModel>()
    private val errorHandler by inject<ClpErrorHandler>()
    /**
     * Holds the s3Verify and switchSet flags that onViewCreated reads and then clears.
     */
    private val stateHolder by inject<UserInfoService2>()

    val feedBackViewModel by inject<FeedBackViewModel>()

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // The page view is sent from onCreate, so it fires once per created instance rather than
        // on every resume.
        Tracking.trackPage(PageViewEvent("108CmX","profile_management_personal_details","profile_management"))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.screen_personal_info, container, false)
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
                    // The inflated root must be a RelativeLayout or this cast throws; the TextView
                    // found under the second id is only checked for presence and is not kept in
                    // the binding.
                    binding = RecyclerListBinding2(view as RelativeLayout, toolbar, listView, 1)
                    return binding.root
                }
            }
        }
        // Reached when any of the three lookups returns null; missingId names the first absent
        // view, because it is advanced only after each earlier lookup succeeds.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder {
        // Row views come from SectionComponent for the adapter's viewType, so onBindViewHolder
        // wires only the holders whose root is an OptionItemView.
        return SectionComponent.getViewHolder(requireContext(), viewType)
    }

    override fun onBindViewHolder(holder: MoveInItemViewHolder, position: Int, cell: SectionComponent) {
        // Rows whose root is not an OptionItemView get no binding or click wiring here.
        when(holder.rootView) {
            is OptionItemView -> {
                holder.applyMargins(0, 0, 0, 0)
                val optionView = holder.rootView as OptionItemView

                // The section is bound before optionItem is read by the when below.
                optionView.bindSection(cell)
                val input = PersonalInfoViewModel.Input()

                // Every branch below adds exactly one stream, so this list always ends up with a
                // single element.
                val clickEvent = mutableListOf<Observable<Any>>()

                // Option types are matched by the option row they label.
                when(optionView.optionItem) {
                    // Each branch picks which view's clicks count and the code passed to
                    // ComponentBindingLambda.
                    Language.ChangePassword -> {
                        val nextCellView = optionView.binding.nextCellView
                        val nextList = ViewWrappers.wrapTextView(nextCellView, "nextCellView", nextCellView)
                        clickEvent.add(nextList.map(ComponentBindingLambda(holder, 15)))
                    }
                    Language.ThirdPartyAuthentication -> {
                        val nextCellView = optionView.binding.nextCellView
                        val nextList = ViewWrappers.wrapTextView(nextCellView, "nextCellView", nextCellView)
                        clickEvent.add(nextList.map(ComponentBindingLambda(holder, 18)))
                    }
                    Language.IdentificationNumber -> {
                        val verifyCellSubtitle = optionView.binding.verifyCellSubtitle
                        val verifyList = ViewWrappers.wrapTextView(verifyCellSubtitle, "verifyCellSubtitle", verifyCellSubtitle)
                        clickEvent.add(verifyList.map(ComponentBindingLambda(holder, 19)))
                    }
                    Language.DeleteAccount -> {
                        val nextCellView = optionView.binding.nextCellView
                        val nextList = ViewWrappers.wrapTextView(nextCellView, "nextCellView", nextCellView)
                        clickEvent.add(nextList.map(ComponentBindingLambda(holder, 16)))
                    }
                    Language.BillLanguage -> {
                        val nextCellView = optionView.binding.nextCellView
                        val nextList = ViewWrappers.wrapTextView(nextCellView, "nextCellView", nextCellView)
                        clickEvent.add(nextList.map(ComponentBindingLambda(holder, 17)))
                    }
                    else -> {
                        val editCellSubtitle = optionView.binding.editCellSubtitle
                        val editList = ViewWrappers.wrapTextView(editCellSubtitle, "editCellSubtitle", editCellSubtitle)
                        clickEvent.add(editList.map(ComponentBindingLambda(holder, 20)))
                    }
                }
                // routeToAddScreen emits whatever ComponentBindingLambda maps each click of the
                // chosen view to, for example the code 15 result for a ChangePassword row.
                val routeEvent = Observable.merge(clickEvent)
                input.routeToAddScreen = routeEvent
                // The subscription is scoped to the holder's disposables rather than the screen's
                // disposeBag, so each bound row carries its own binding.
                viewModel.bind(input, holder.disposables)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val listAdapter = MoveInListAdapter()
        binding.listView.adapter = listAdapter
        // The adapter's listener is typed on Cell, so this screen is cast to that type to serve as
        // it.
        listAdapter.listener = this as GenericRecyclerViewAction<Cell>

        val input = PersonalInfoViewModel.Input()

        // Only resume events that pass OnResumeEventFilter count; firstOnly and take(1) make the
        // stream emit once and complete, and map { } reduces the event to Unit.
        val screenInit = screenLifeCycle
            .events
            .filter(OnResumeEventFilter.INSTANCE)
            .firstOnly()
            .take(1).map { }

        // A fresh Input is used for screen-level binding, separate from the per-row inputs made in
        // onBindViewHolder.
        input.personalInfoInit = screenInit

        viewModel.bind(input, disposeBag)
        // Each sections emission goes through copyComponentsFirst, and the !! throws if that
        // returns null; the result then goes to the adapter's updateConsumer.
        disposeBag.add(viewModel
            .output
            .sections
            .map { ProfileMenuLambda.copyComponentsFirst(it)!! }
            .pairWith(listAdapter.updateConsumer)
        )

        // The handler gets this screen before the error stream below is subscribed.
        errorHandler.setScreen(this)
        // Each error item is cast to Throwable, which throws if an emitted value is of another
        // type.
        viewModel.output.errors.subscribe { errorHandler.handleError(it as Throwable) }.onEventBy(disposeBag)
        (binding.toolbar.c as ConstraintLayout).setOnClickListener { router.pop() }

        when {
            // The survey branch runs only when both flags are true; otherwise the when does
            // nothing.
            stateHolder.s3Verify && stateHolder.switchSet->{
                val feedBackInput = FeedBackViewModel.Input()
                // A saved language of "en" selects the EN survey id; any other value, including
                // null, selects the ZH id.
                val surveyId = Observable.just(if ((languageManager as LocaleManager).savedLanguage == "en") "Profile Update_EN" else "Profile Update_ZH")
                    .share()
                feedBackInput.initData = surveyId
                feedBackViewModel.bind(feedBackInput, disposeBag)
                feedBackViewModel.output.surveyTemplateData
                    .subscribeBy(onNext = { ScreenActionLambda(this, 0)(it) })
                    .onEventBy(disposeBag)
                // Both flags are cleared right after binding, so the survey is requested once per
                // time they are set, not on every view creation.
                stateHolder.s3Verify = false
                stateHolder.switchSet = false
            }
        }
    }

    companion object {
        fun newInstance(): PersonalInformationScreen {
            val screen = PersonalInformationScreen()
            // The screen is given an empty Bundle, which is all that onCreate's arguments block
            // can receive from here.
            screen.arguments = Bundle()
            return screen
        }
    }
}
