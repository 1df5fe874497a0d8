/*
 * Runs a fragment screen that shows an account's consumption data. It inflates its layout, looks
 * up each nested section by hand and assembles them into one binding object. It then joins three
 * injected view models (consumption, history and savings) to the views through Rx streams.
 * onCreate reads the account argument. onCreateView must run before onViewCreated, because
 * onViewCreated reads `binding` to build each view model's Input and to subscribe every output
 * stream to a handler object that receives this screen. All subscriptions go into disposeBag, and
 * the accessors near the end expose members to those handlers.
 */
package com.belvavex.clp_revamp.modules.consumption.screens

import com.skydoves.powerspinner.DefaultSpinnerAdapter as SelectableAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.UiHelpers
import app.api.UserInfoService2
import app.consumption.bindings.FilterPredicate
import app.billing.flow.LambdaConsumer2
import app.billing.flow.MappingFunction
import app.common.language.Language
import app.consumption.ConsumptionHistoryViewModel
import app.consumption.ConsumptionViewModel
import app.consumption.bindings.LandingConsumer as DispatchLambda
import app.consumption.EnergySavingLoader
import app.consumption.SavingViewModel
import app.consumption.bindings.LandingSwitchMapper as SwitchMapper
import app.consumption.SyncTrigger
import app.consumption.TncNavigator
import app.consumption.DispatchLambda as ViewModelAction
import app.consumption.bindings.AccountListUpdater
import app.consumption.bindings.AmiTypeVisibilityHandler
import app.consumption.bindings.BackPressHandler
import app.consumption.bindings.ClickHandler
import app.consumption.bindings.ConsumptionActionClickListener
import app.consumption.bindings.ConsumptionDownloadOptionsHandler
import app.consumption.bindings.ConsumptionFlagLambda
import app.consumption.bindings.ConsumptionLandingUiUpdate
import app.consumption.bindings.ConsumptionToggleHandler
import app.consumption.bindings.MelveNorLinkHandler
import app.billing.flow.LambdaConsumer
import app.consumption.bindings.LandingEventTripleMapper
import app.consumption.bindings.LandingTabSelectedHandler
import app.consumption.bindings.ResumeEventFilter
import app.consumption.bindings.SpinnerTouchHandler
import app.consumption.bindings.TncNavigation
import app.melvenor.ui.MelveNorAdapter
import app.ui.binding.ComponentHolder
import app.consumption.bindings.ConsumptionLandingBinding as FormViewBinding2
import app.consumption.bindings.UsageSummaryPart as ScreenVariantBinding
import app.consumption.bindings.ProjectedUsagePart as CompleteProfileBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionSavingsCardView
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionDataDownloadOptionModel
import app.ui.binding.ToolbarBinding
import com.skydoves.powerspinner.PowerSpinnerView
import melvenor.VelvivelPointsInteractor
import io.reactivex.Observable
import app.consumption.bindings.DownloadOptionsBar as AdvertisingScreenBinding
import app.rx.RxUtils
import app.rx.scope
import app.consumption.bindings.isSavingsHidden
import app.consumption.bindings.isMelveNorHidden
import app.consumption.bindings.rateType

/**
 * Each lazy dependency below reads RxUtils.injector(this).scope once, on first access, and reuses
 * that object for the life of this fragment instance, across view re-creations.
 */
class ConsumptionLandingScreen : BaseScreen() {

    /**
     * Set back to true on every onViewCreated, because the fragment instance, and so this field,
     * outlives its view.
     */
    var isFirstLoad = true
    /**
     * Assigned only in onCreateView, and replaced on each new view. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormViewBinding2
    private val viewModel: ConsumptionViewModel by lazy {
        RxUtils.injector(this).scope.get(ConsumptionViewModel::class, null)
    }

    val historyViewModel: ConsumptionHistoryViewModel by lazy {
        RxUtils.injector(this).scope.get(ConsumptionHistoryViewModel::class, null)
    }

    private val savingsViewModel: SavingViewModel by lazy {
        RxUtils.injector(this).scope.get(SavingViewModel::class, null)
    }

    /**
     * Besides answering the visibility checks in onViewCreated, this object also receives every
     * value written through the rateType setter and supplies the rateType that popBackTo reads.
     */
    val eligibility: UserInfoService2 by lazy {
        RxUtils.injector(this).scope.get(UserInfoService2::class, null)
    }

    private val clpCommonInteractor: ClpCommonInteractor by lazy {
        RxUtils.injector(this).scope.get(ClpCommonInteractor::class, null)
    }

    private val velvivelPointsInteractor: VelvivelPointsInteractor by lazy {
        RxUtils.injector(this).scope.get(VelvivelPointsInteractor::class, null)
    }
    private val errorHandler: ClpErrorHandler by lazy {
        RxUtils.injector(this).scope.get(ClpErrorHandler::class, null)
    }
    /**
     * Stays null when isMelveNorHidden() is true, because the adapter is only created in the
     * visible branch of onViewCreated.
     */
    var consumptionAdapter: MelveNorAdapter? = null
    /**
     * Backing field for the public `initialized` property. It is reset to true in onViewCreated.
     */
    private var initalized = true
    /**
     * Filled from the "CaNumber" argument in onCreate. It stays "" when there are no arguments or
     * the key is absent.
     */
    var caNumber = ""
    /**
     * Backing field for `rateType`. It holds "RT" until the setter runs, and the setter also
     * copies the value into eligibility.
     */
    private var ratetype = "RT"
    var usageAmount: Double = 0.0
    /**
     * When true, selectAccount starts an extra consumption view model chain before it publishes
     * the chosen account. Nothing in this class clears it.
     */
    var needsCaRefresh = false
    /**
     * True only between onResume and onPause.
     */
    private var isResumed = false

    override fun isShowNavBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString with a default returns "" for a missing key. A null arguments bundle skips the
        // block and leaves caNumber as "".
        arguments?.let { caNumber = it.getString("CaNumber", "") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        val rootView = inflater.inflate(2131558771, container, false)

        // Reports a child view that is missing from the given parent
        fun missingView(parent: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Every lookup below follows one pattern: find the child by id under its parent, and if it
        // is absent throw an NPE naming the resource. A layout that lacks any listed view
        // therefore fails here, at view creation.
        val titleView = ViewBindings.findChildViewById<View>(rootView, 2131362060)
            ?: throw missingView(rootView, 2131362060)
        val title = ToolbarBinding.b(titleView)

        val subtitleView = ViewBindings.findChildViewById<View>(rootView, 2131362701)
            ?: throw missingView(rootView, 2131362701)
        val subtitleButton = ViewBindings.findChildViewById<Button>(subtitleView, 2131362204)
            ?: throw missingView(subtitleView, 2131362204)
        val subtitleSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(subtitleView, 2131364239)
            ?: throw missingView(subtitleView, 2131364239)
        // Looked up only to require its presence. The result is dropped and no binding field keeps
        // it. The same holds for every other lookup whose result is not assigned.
        ViewBindings.findChildViewById<TextView>(subtitleView, 2131364596)
            ?: throw missingView(subtitleView, 2131364596)
        // The cast requires the included section's root to be a LinearLayout, otherwise it throws
        // ClassCastException. The header, action and input sections and the root itself carry the
        // same requirement.
        val subtitle = AdvertisingScreenBinding(subtitleView as LinearLayout, subtitleButton, subtitleSpinner, 22)

        val headerView = ViewBindings.findChildViewById<View>(rootView, 2131362743)
            ?: throw missingView(rootView, 2131362743)
        val headerList = ViewBindings.findChildViewById<RecyclerView>(headerView, 2131362750)
            ?: throw missingView(headerView, 2131362750)
        val header = ComponentHolder(0, headerView as LinearLayout, headerList)

        // The history card is a direct child of the root and needs no nested binding.
        val footer = ViewBindings.findChildViewById<ConsumptionHistoryCardView>(rootView, 2131363096)
            ?: throw missingView(rootView, 2131363096)

        val actionView = ViewBindings.findChildViewById<View>(rootView, 2131363897)
            ?: throw missingView(rootView, 2131363897)
        val actionFirstLayout = ViewBindings.findChildViewById<LinearLayout>(actionView, 2131363420)
            ?: throw missingView(actionView, 2131363420)
        val actionSecondLayout = ViewBindings.findChildViewById<LinearLayout>(actionView, 2131363896)
            ?: throw missingView(actionView, 2131363896)
        val actionFirstText = ViewBindings.findChildViewById<TextView>(actionView, 2131364740)
            ?: throw missingView(actionView, 2131364740)
        val actionSecondText = ViewBindings.findChildViewById<TextView>(actionView, 2131364741)
            ?: throw missingView(actionView, 2131364741)
        val actionThirdText = ViewBindings.findChildViewById<TextView>(actionView, 2131364742)
            ?: throw missingView(actionView, 2131364742)
        ViewBindings.findChildViewById<TextView>(actionView, 2131364743)
            ?: throw missingView(actionView, 2131364743)
        ViewBindings.findChildViewById<TextView>(actionView, 2131364744)
            ?: throw missingView(actionView, 2131364744)
        val action = CompleteProfileBinding(
            actionView as LinearLayout,
            actionFirstLayout, actionSecondLayout, actionFirstText, actionSecondText, actionThirdText,
            8
        )

        val inputView = ViewBindings.findChildViewById<View>(rootView, 2131363900)
            ?: throw missingView(rootView, 2131363900)
        val inputHeader = ViewBindings.findChildViewById<ConstraintLayout>(inputView, 2131362358)
            ?: throw missingView(inputView, 2131362358)
        ViewBindings.findChildViewById<View>(inputView, 2131363499)
            ?: throw missingView(inputView, 2131363499)
        val inputLayout = ViewBindings.findChildViewById<LinearLayout>(inputView, 2131363899)
            ?: throw missingView(inputView, 2131363899)
        val inputText1 = ViewBindings.findChildViewById<TextView>(inputView, 2131364597)
            ?: throw missingView(inputView, 2131364597)
        val inputText2 = ViewBindings.findChildViewById<TextView>(inputView, 2131364598)
            ?: throw missingView(inputView, 2131364598)
        ViewBindings.findChildViewById<TextView>(inputView, 2131364599)
            ?: throw missingView(inputView, 2131364599)
        val inputText3 = ViewBindings.findChildViewById<TextView>(inputView, 2131364600)
            ?: throw missingView(inputView, 2131364600)
        ViewBindings.findChildViewById<TextView>(inputView, 2131364601)
            ?: throw missingView(inputView, 2131364601)
        val inputText4 = ViewBindings.findChildViewById<TextView>(inputView, 2131364602)
            ?: throw missingView(inputView, 2131364602)
        val inputText5 = ViewBindings.findChildViewById<TextView>(inputView, 2131364739)
            ?: throw missingView(inputView, 2131364739)
        ViewBindings.findChildViewById<TextView>(inputView, 2131364745)
            ?: throw missingView(inputView, 2131364745)
        val inputText6 = ViewBindings.findChildViewById<TextView>(inputView, 2131364748)
            ?: throw missingView(inputView, 2131364748)
        val inputText7 = ViewBindings.findChildViewById<TextView>(inputView, 2131364785)
            ?: throw missingView(inputView, 2131364785)
        val inputText8 = ViewBindings.findChildViewById<TextView>(inputView, 2131364786)
            ?: throw missingView(inputView, 2131364786)
        val input = ScreenVariantBinding(
            inputView as LinearLayout,
            inputHeader, inputLayout, inputText1, inputText2,
            inputText3, inputText4, inputText5, inputText6, inputText7,
            inputText8
        )

        val field = ViewBindings.findChildViewById<ConsumptionSavingsCardView>(rootView, 2131364116)
            ?: throw missingView(rootView, 2131364116)
        val selectorView = ViewBindings.findChildViewById<View>(rootView, 2131364161)
            ?: throw missingView(rootView, 2131364161)
        val selector = ToolbarBinding.c(selectorView)

        val rootLayout = rootView as LinearLayout
        // onViewCreated and onDestroyView read the sections back from this object by casting its
        // fields.
        binding = FormViewBinding2(rootLayout, title, subtitle, header, footer, action, input, field, selector, 8)
        return rootLayout
    }

    companion object {
        @JvmStatic
        fun formatDateRange(screen: ConsumptionLandingScreen, startDate: String?, endDate: String?): String {
            // Both dates must be non-null and non-empty. If either is missing, the fixed localized
            // fallback string is returned instead of a range.
            return if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                // Throws ClassCastException if the screen's languageManager is not a
                // LocaleManager.
                val localeManager = screen.languageManager as LocaleManager
                // Passing the saved tag through Language.fromTag and tag() normalizes it before it
                // is compared with the Traditional Chinese tag.
                val lang = Language.fromTag(localeManager.getSavedLanguage()).tag()
                // Both branches parse the input with the pattern yyyyMMddHHmmss. Traditional
                // Chinese formats each end as month and day with Chinese suffixes. Every other
                // language uses day followed by abbreviated month, and the two ends are joined
                // with " - ".
                if (lang == Language.TRADITIONAL_CHINESE.tag()) {
                    "${DateUtils.format(startDate, "yyyyMMddHHmmss", "M月d日")} - ${DateUtils.format(endDate, "yyyyMMddHHmmss", "M月d日")}"
                } else {
                    "${DateUtils.format(startDate, "yyyyMMddHHmmss", "d MMM")} - ${DateUtils.format(endDate, "yyyyMMddHHmmss", "d MMM")}"
                }

            } else {
                LanguageStrings.getString(2131757367)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onDestroyView() {
        // binding still points at the old view tree here. This empties the action section's
        // `field` layout and the input section's `action` layout of all their children.
        super.onDestroyView()
        ((binding.action as CompleteProfileBinding).field as LinearLayout).removeAllViews()
        ((binding.input as ScreenVariantBinding).action as LinearLayout).removeAllViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets both flags because a fragment returning from the back stack keeps its old field
        // values but gets a new view.
        isFirstLoad = true
        initalized = true

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // re-creating the view does not stack several back handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressHandler(this, 1))
        val input = ConsumptionViewModel.Input()

        // The order of this list is the order in which the options are offered. Each option pairs
        // a fixed key ("Bill", "Daily", "Hourly") with a localized label.
        val downloadDataOptions = listOf(
            ConsumptionDataDownloadOptionModel("Bill", LanguageStrings.getString(2131756296)),
            ConsumptionDataDownloadOptionModel("Daily", LanguageStrings.getString(2131756298)),
            ConsumptionDataDownloadOptionModel("Hourly", LanguageStrings.getString(2131756297))
        )
        // Observable.just emits the mutable copy once and then completes.
        input.downloadDataOptions = Observable.just(downloadDataOptions.toMutableList())
        ((binding.title as ToolbarBinding).c as ConstraintLayout).setOnClickListener(ConsumptionActionClickListener(this, 0))
        ((binding.subtitle as AdvertisingScreenBinding).button as Button).setOnClickListener(ConsumptionActionClickListener(this, 1))

        // Lifecycle events are filtered by ResumeEventFilter and mapped by
        // LandingEventTripleMapper. share() lets every subscriber inside the view model use a
        // single upstream subscription.
        input.loadData = screenLifeCycle.events
            .filter(FilterPredicate(ResumeEventFilter.INSTANCE, 19))
            .map(MappingFunction(LandingEventTripleMapper(this), 9))
            .share() as Observable<app.consumption.HistoryDataType>

        // Every Input field this file sets is assigned before this call.
        viewModel.bindInput(input, disposeBag)

        val footer = binding.footer as ConsumptionHistoryCardView
        val inputHistory = ConsumptionHistoryViewModel.Input()
        // distinctUntilChanged drops a repeated duration value, so picking the already-selected
        // duration again does not re-trigger a load.
        inputHistory.durationTrigger = footer.durationControlObservable.distinctUntilChanged()
            .map(MappingFunction(LandingTabSelectedHandler(this), 10)).share() as Observable<app.consumption.DurationControl>
        // There is no distinct filter here, so every kWh control emission passes through to the
        // mapping.
        inputHistory.kWhTrigger = footer.kWhControlObservable
            .map(MappingFunction(ConsumptionLandingUiUpdate(this, 10), 11)).share() as Observable<Boolean>
        val prevButton = footer.binding.prevButton
        // Prev and next taps are each mapped to a (DurationControl, Boolean) pair by
        // ConsumptionLandingUiUpdate and shared.
        inputHistory.prevDataTrigger = UiHelpers.wrapButton(prevButton, "prevButton", prevButton)
            .map(MappingFunction(ConsumptionLandingUiUpdate(this, 11), 12)).share() as Observable<Pair<app.consumption.DurationControl, Boolean>>
        val nextButton = footer.binding.nextButton
        inputHistory.nextDataTrigger = UiHelpers.wrapButton(nextButton, "nextButton", nextButton)
            .map(MappingFunction(ConsumptionLandingUiUpdate(this, 12), 13)).share() as Observable<Pair<app.consumption.DurationControl, Boolean>>
        // Passed through as it is, with no mapping and no share().
        inputHistory.disclaimerTrigger = footer.disclaimerTap
        val backToChildAccountBtn = footer.binding.backToChildAccountBtn
        inputHistory.backToAccountDetail = UiHelpers.wrapButton(backToChildAccountBtn, "backToChildAccountBtn", backToChildAccountBtn)
            .map(MappingFunction(ConsumptionLandingUiUpdate(this, 13), 14)).share() as Observable<String>

        historyViewModel.bindInput(inputHistory, disposeBag)

        val savingInput = SavingViewModel.Input()

        // selectAccount publishes (account, true) into this same selectedAccount stream. Only
        // pairs that pass the selectSecond filter reach the savings account trigger.
        savingInput.accountChangedTrigger = viewModel.output.selectedAccount
            .filter(FilterPredicate(ConsumptionFlagLambda.selectSecond, 20)).share() as Observable<Pair<BillingAccountModel?, Boolean>>

        savingInput.disclaimerTrigger = (binding.field as ConsumptionSavingsCardView).disclaimerTap

        // Wire the savings inputs straight into the savings view model
        val savings = savingsViewModel
        // loadTrigger is not assigned in this file, so it is whatever SavingViewModel.Input()
        // starts with. These three subscriptions call into the savings view model directly instead
        // of going through a bindInput call.
        RxUtils.addTo(savingInput.loadTrigger.subscribe(DispatchLambda(EnergySavingLoader(savings, disposeBag), 6)), disposeBag)
        RxUtils.addTo(savingInput.accountChangedTrigger.subscribe(DispatchLambda(SyncTrigger(savings, disposeBag), 7)), disposeBag)
        RxUtils.addTo(savingInput.disclaimerTrigger.subscribe(DispatchLambda(TncNavigator(savings), 8)), disposeBag)

        val spinner = (binding.selector as ToolbarBinding).c as PowerSpinnerView
        // The account spinner binds to the view lifecycle, and its list is filled from accountList
        // below.
        spinner.setSpinnerAdapter(SelectableAdapter(spinner))
        // Ties the spinner to the view lifecycle rather than the fragment's, which matters because
        // the fragment outlives its view on the back stack.
        spinner.lifecycleOwner = viewLifecycleOwner
        spinner.setOnSpinnerOutsideTouchListener(SpinnerTouchHandler(spinner, 2))
        // Each accountList emission is handed to AccountListUpdater, which receives this screen.
        RxUtils.addTo(viewModel.output.accountList.subscribe(LambdaConsumer(AccountListUpdater(this), 2)), disposeBag)

        val optionSpinner = (binding.subtitle as AdvertisingScreenBinding).spinner as PowerSpinnerView
        optionSpinner.lifecycleOwner = viewLifecycleOwner
        optionSpinner.setOnSpinnerOutsideTouchListener(SpinnerTouchHandler(optionSpinner, 1))
        // The option spinner in the download bar gets the same lifecycle and outside-touch wiring
        // as the account spinner. Toggles and download options are delivered to dedicated
        // handlers.
        RxUtils.addTo(viewModel.output.toggles.subscribe(LambdaConsumer2(ConsumptionToggleHandler(this), 28)), disposeBag)
        RxUtils.addTo(viewModel.output.downloadOptions.subscribe(LambdaConsumer2(ConsumptionDownloadOptionsHandler(this), 29)), disposeBag)
        RxUtils.addTo(viewModel.output.amiType.subscribe(LambdaConsumer(AmiTypeVisibilityHandler(this), 1)), disposeBag)
        RxUtils.addTo(viewModel.output.summary.subscribe(LambdaConsumer2(ConsumptionLandingUiUpdate(this, 7), 26)), disposeBag)
        RxUtils.addTo(viewModel.output.details.subscribe(LambdaConsumer2(ConsumptionLandingUiUpdate(this, 8), 27)), disposeBag)

        // Each history output is routed to ConsumptionLandingUiUpdate with its own case number.
        RxUtils.addTo(historyViewModel.output.period.subscribe(LambdaConsumer(ConsumptionLandingUiUpdate(this, 0), 3)), disposeBag)
        RxUtils.addTo(historyViewModel.output.usage.subscribe(LambdaConsumer(ConsumptionLandingUiUpdate(this, 1), 4)), disposeBag)
        // A second, independent subscription to the same usage stream.
        RxUtils.addTo(historyViewModel.output.usage.subscribe(LambdaConsumer(ConsumptionFlagLambda.returnUnit, 5)), disposeBag)
        RxUtils.addTo(historyViewModel.output.history.subscribe(LambdaConsumer(ConsumptionLandingUiUpdate(this, 2), 6)), disposeBag)
        RxUtils.addTo(historyViewModel.output.navigation.subscribe(LambdaConsumer(ConsumptionLandingUiUpdate(this, 3), 7)), disposeBag)

        RxUtils.addTo(savingsViewModel.output.savings.subscribe(LambdaConsumer(ConsumptionLandingUiUpdate(this, 4), 8)), disposeBag)
        RxUtils.addTo(savingsViewModel.output.notes.subscribe(LambdaConsumer2(ConsumptionLandingUiUpdate(this, 5), 24)), disposeBag)
        RxUtils.addTo(viewModel.output.updates.subscribe(LambdaConsumer2(ConsumptionLandingUiUpdate(this, 6), 25)), disposeBag)

        // Decided once per view creation. Later account changes do not re-evaluate this
        // visibility.
        if (eligibility.isSavingsHidden()) {
            (binding.field as ConsumptionSavingsCardView).visibility = View.GONE
        } else {
            (binding.field as ConsumptionSavingsCardView).visibility = View.VISIBLE
        }

        // Action events from the consumption view model are handled by ClickHandler.
        RxUtils.addTo(viewModel.output.actions.subscribe(LambdaConsumer2(ClickHandler(this), 23)), disposeBag)

        // When the eco feed is hidden, no adapter is created and melveNorItems is never subscribed.
        if (eligibility.isMelveNorHidden()) {
            ((binding.header as ComponentHolder).layout as LinearLayout).visibility = View.GONE
        } else {
            ((binding.header as ComponentHolder).layout as LinearLayout).visibility = View.VISIBLE
            ((binding.header as ComponentHolder).list as RecyclerView).apply {
                // Stored in the field, so code outside this block can reach the adapter. The label
                // "consumption" and the link handler are passed in at construction.
                consumptionAdapter = MelveNorAdapter("consumption", MelveNorLinkHandler(this@ConsumptionLandingScreen))
                adapter = consumptionAdapter
                // The feed scrolls horizontally.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            // Subscribed only in this branch, so a hidden feed receives no items.
            RxUtils.addTo(viewModel.output.melveNorItems.subscribe(LambdaConsumer(ConsumptionLandingUiUpdate(this, 9), 0)), disposeBag)
        }
    }

    /**
     * Builds one bulleted text view. If the text contains the terms phrase, that phrase becomes a
     * link to TncNavigation and a BulletSpan is added by hand. Otherwise StyleSheetUtils builds
     * the bullet text.
     */
    fun createTermsTextView(text: String): ClpTermsTextView {
        val tv = ClpTermsTextView(requireContext(), null)
        val lang =
            Language.fromTag(LocaleManager.currentLanguage).tag()
        // Traditional Chinese uses a plain substring test, while other languages require the
        // phrase to appear as a whole English word.
        val matches = if (lang == Language.TRADITIONAL_CHINESE.tag()) {
            text.contains(LanguageStrings.getString(2131756371))
        } else {
            ClpUtils.containsEnglishWholeWord(text, LanguageStrings.getString(2131756371))
        }
        if (matches) {
            val str = LanguageStrings.getString(2131756371)
            // Splits around the first occurrence of the phrase. For example, with the phrase at
            // index 5 and 7 characters long, text1 is characters 0 to 4 and text2 starts at index
            // 12.
            val sit = text.indexOf(str)
            val eit = sit + str.length
            val text1 = text.substring(0, sit)
            val text2 = text.substring(eit)

            tv.addSpace = false
            // The three pieces are passed in order, and the middle piece is the one handed the
            // TncNavigation click action.
            tv.applyHyperLink(text1, str, text2, 2131099865, TncNavigation(this))
            // The constructor argument is the gap width, in pixels, between the bullet and the
            // text.
            val gapBetweenBulletAndText = BulletSpan(30)
            val originalText: CharSequence = tv.text
            val styledText = SpannableStringBuilder(originalText)
            // The range [0, 1) marks the first paragraph for the bullet. This requires tv.text to
            // have at least one character, otherwise setSpan throws.
            styledText.setSpan(gapBetweenBulletAndText, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = styledText
        } else {
            // The non-link branch gets its bullet from StyleSheetUtils rather than from a
            // BulletSpan.
            tv.text = StyleSheetUtils.bulletPoint(text)
        }
        return tv
    }

    /**
     * Accessors that the handler objects use to reach this screen's dependencies.
     */
    fun historyModel(): ConsumptionHistoryViewModel = historyViewModel

    fun userInfoService(): UserInfoService2 = eligibility

    fun consumptionModel(): ConsumptionViewModel = viewModel

    /**
     * Finds the back stack entry whose name contains `which`. For example, with names [A, Bx, C,
     * By] and which = "B", both 3 and 1 match, and maxIndex ends at 1, the lowest matching index.
     */
    fun popBackTo(which: String) {
        val fm = requireActivity().supportFragmentManager
        var maxIndex: Int? = null

        // Walks from the top of the stack downward, so each later match has a smaller index than
        // the one stored.
        for (i in fm.backStackEntryCount - 1 downTo 0) {
            val name = fm.getBackStackEntryAt(i).name
            if (name != null && name.contains(which)) {
                if (maxIndex == null || i < maxIndex) maxIndex = i
            }
        }

        when {
            maxIndex != null && maxIndex > 0 -> {
                // With an empty rateType the target moves one entry lower. In the example above,
                // entry 0 is kept instead of entry 1.
                val index = if (userInfoService().rateType.isEmpty()) maxIndex - 1 else maxIndex
                // Flag 0 pops every entry above the chosen one but keeps that entry itself. The
                // entry is looked up by its id, so the entry at index is the target even when
                // other entries share its name.
                fm.popBackStack(fm.getBackStackEntryAt(index).id, 0)
            }

            else -> {
                // Reached when nothing matches or the only match is the bottom entry at index 0.
                router.pop()
            }
        }
    }

    /**
     * Publishes the chosen account to the consumption view model and remembers its spinner index.
     */
    fun selectAccount(account: BillingAccountModel, index: Int) {
        if (needsCaRefresh) {
            val model = consumptionModel()
            // A single Unit goes through the view model's action 11 via flatMap, and action 12
            // consumes the result. The chain is started before the account is published below.
            RxUtils.addTo(
                Observable.just(Unit)
                    .flatMap(SwitchMapper(ViewModelAction(model, 11), 12))
                    .subscribe(DispatchLambda(ViewModelAction(model, 12), 2)),
                disposeBag
            )
        }
        // The true flag is the second value that the savings account trigger in onViewCreated
        // filters on.
        consumptionModel().output.selectedAccount.accept(Pair(account, true))
        // Stored after accept, so any subscriber that reacts synchronously to the new account
        // still sees the previous index.
        consumptionModel().cacheData.selectedIndex = index
    }

    // Names the landing handlers (app/consumption/bindings) read the screen's members by.
    @JvmName("getConsumptionViewModelFun") // another declaration of this name has the same JVM signature
    fun getConsumptionViewModel(): ConsumptionViewModel = viewModel
    /**
     * Returns the same instance as getConsumptionViewModel().
     */
    val consumptionViewModel: ConsumptionViewModel get() = viewModel
    @JvmName("getHistoryViewModelFun") // another declaration of this name has the same JVM signature
    fun getHistoryViewModel(): ConsumptionHistoryViewModel = historyViewModel
    @JvmName("getEligibilityFun") // another declaration of this name has the same JVM signature
    fun getEligibility(): UserInfoService2 = eligibility
    /**
     * lazyOf wraps the already resolved object. Reading any of these three properties forces its
     * lazy dependency to resolve, and each read returns a new Lazy wrapper.
     */
    val savingsViewModelDelegate: Lazy<SavingViewModel> get() = lazyOf(savingsViewModel)
    val featureFlagsDelegate: Lazy<VelvivelPointsInteractor> get() = lazyOf(velvivelPointsInteractor)
    val commonInteractorDelegate: Lazy<ClpCommonInteractor> get() = lazyOf(clpCommonInteractor)
    /**
     * Public read and write view of initalized.
     */
    var initialized: Boolean
        get() = initalized
        set(value) { initalized = value }
    /**
     * Every write also goes to eligibility.rateType, the value popBackTo checks through
     * userInfoService().
     */
    var rateType: String
        get() = ratetype
        set(value) { ratetype = value; eligibility.rateType = value }
    /** The period/kWh pair the history card shows now (what the history triggers emit). */
    val currentRequest: Pair<app.consumption.DurationControl, Boolean>
        get() = app.consumption.DurationControl.fromIndex(binding.footer.durationControlIndex) to (binding.footer.kWhControlIndex == 0)

    /**
     * Alias for createTermsTextView.
     */
    fun createBulletPoint(text: String): ClpTermsTextView = createTermsTextView(text)

    /**
     * Delegates to the companion function with this screen as the source of languageManager.
     */
    fun formatDateRange(startDate: String?, endDate: String?): String = formatDateRange(this, startDate, endDate)

    /**
     * Navigates forward through the base screen's router.
     */
    fun push(route: com.belvavex.clp_revamp.modules.navigation.MainRoute) = router.navigateTo(route)

    /** Account spinner picks are handled (SpinnerSelectionHandler) while this is set. */
    var isSelectionEnabled = true

    /**
     * Alias for selectAccount, with the same refresh and publish behaviour.
     */
    fun onAccountSelected(account: BillingAccountModel, index: Int) = selectAccount(account, index)
}
