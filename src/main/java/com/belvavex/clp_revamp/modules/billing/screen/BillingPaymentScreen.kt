/*
 * Runs the billing payment screen as a fragment with a single RecyclerView of section cells that
 * it inflates and binds by hand. onViewCreated takes one of two paths: a one-shot deep-link load,
 * or wiring lifecycle events into BillingViewModel2 inputs and sending its output streams back
 * into the screen. onBindViewHolder then sets up the outstanding-amount, group-bill and
 * transaction-history cells one holder at a time. The screen and its handler objects share
 * binding, currentPage, showGroupBill, the adapter fields and disposeBag. onCreateView must run
 * before onViewCreated, because binding is only assigned there.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.log.PreferencesStore
import app.billing.callbacks.HyperLinkClickListener
import app.analytics.UiHelpers
import indicator.ActivityIndicatorUtils
import app.movein.callbacks.ListItemCallback
import app.movein.callbacks.ScreenActionLambda2
import app.movein.callbacks.ClickDispatcher
import app.billing.callbacks.PaymentPageListener as MultiDispatchListener
import movein.flow.LinkCipRequestAction
import app.billing.adapters.BillingSummaryAdapter
import app.billing.adapters.BillingAccountAdapter
import app.billing.adapters.TransactionHistoryAdapter
import clicks.ClickObservable as ClickEventObservable
import app.billing.flow.FunctionDispatcher as BillingPaymentClickListener
import app.billing.flow.ConsumerDispatcher as BillOutstandingEditorActionListener
import app.billing.callbacks.BillingPaymentClickListener as ComponentBindingLambda
import app.billing.callbacks.BillOutstandingEditorActionListener as BillingPaymentBranchHandler
import app.billing.callbacks.BillOutstandingAmountHandler
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentHub as ElecBillViewHandler
import app.billing.callbacks.ShowGroupBillConsumer as HomeTabVisibleCheck
import app.billing.callbacks.ElecBillViewHandler as ResumeEventFilter2
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentResumeFilter as BillingPaymentListHandler
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentReloadFilter as BillingSummaryActionHandler
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentLoading as BillOutstandingAmountReader
import app.billing.callbacks.BillingSummaryActionHandler as ScreenFunctionMapper
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentSearchText as ScreenEventConsumer
import app.billing.flow.LambdaConsumer
import app.billing.flow.LambdaDispatcher
import app.billing.callbacks.PaymentIndicatorRelease as HideIndicatorAction
import app.billing.flow.ConsumerDispatcher
import app.billing.flow.FunctionDispatcher
import app.billing.flow.BillingSummaryViewModel as BillingViewModel2
import app.billing.flow.BillingFlowMapper
import app.billing.flow.BillingErrorMapper
import app.billing.flow.BillDetailForwarder
import app.rx.applySchedulers
import app.rx.disposedBy
import app.rx.observeOnMain as onMainThread
import analytics.event.BillingEventSender
import analytics.event.PageViewEvent
import app.billing.binding.BillingPaymentBinding as MoveInLinkExpiredBinding
import errorhandler.CustomErrorHandler
import app.api.UserInfoService2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import com.belvavex.clp_revamp.modules.billing.components.GroupBillView
import com.belvavex.clp_revamp.modules.billing.components.history.BillTransactionHistoryView
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import analytics.event.Tracking
import app.billing.flow.flatMap

/**
 * As a GenericRecyclerViewAction<SectionComponent>, the screen creates and binds the view holders
 * for cellAdapter through onCreateViewHolder and onBindViewHolder below.
 */
class BillingPaymentScreen : BaseScreen(), GenericRecyclerViewAction<SectionComponent>, CustomErrorHandler {

    companion object

    /**
     * Both CustomErrorHandler hooks return false for every throwable, whatever its type.
     */
    override fun shouldSuppressError(error: Throwable): Boolean = false
    override fun handleError(error: Throwable): Boolean = false
    override fun barTitle(): String = LanguageStrings.getString(2131755967)
    /**
     * Resolved through Koin on first access; the handler objects created below get this screen and
     * reach the same instance through it.
     */
    val viewModel by inject<BillingViewModel2>()
    lateinit var binding: MoveInLinkExpiredBinding
    /**
     * A single adapter kept for the whole life of the screen; it is attached to rvFeaturedItems
     * only on the non-deep-link path.
     */
    val cellAdapter: MoveInListAdapter = MoveInListAdapter()
    override fun isShowNavBar() = false
    /**
     * Starts false; while it stays false, onBindViewHolder leaves GroupBillView cells untouched.
     */
    var showGroupBill: Boolean = false
    val errorHandler by inject<ClpErrorHandler>()
    /**
     * The three adapter fields are reassigned on every matching bind, so each holds only the
     * adapter from the latest bind.
     */
    var transactionAdapter: BillingAccountAdapter? = null
    var accountAdapter: BillingSummaryAdapter? = null
    var clickHandler: TransactionHistoryAdapter? = null
    val searchQuery = ""
    /**
     * Page number passed to viewModel.itemsForPage when the account list is filled; it starts at
     * page 1.
     */
    var currentPage = 1
    private val preferencesStore by inject<PreferencesStore>()
    val featureToggles by inject<UserInfoService2>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indicator is acquired before either branch, so each path needs its own way to
        // release it.
        ActivityIndicatorUtils.acquire(activityIndicator)
        val viewModel = viewModel
        // The flag is cleared before the load starts, so a later view creation takes the normal
        // branch and does not repeat the deep-link request.
        if (DeepLinkUtils.userInfoService.isPaymentDeepLink) {
            DeepLinkUtils.userInfoService.isPaymentDeepLink = false
            val disposeBag = disposeBag
            // Single-item pipeline: the viewModel step runs as a side effect, flatMap switches to
            // the viewModel's observable, and onErrorReturn turns any error into a value. Because
            // of that, doFinally runs on completion or on disposal, and the result reaches the
            // subscriber through BillDetailForwarder.
            Observable.just(Unit)
                .doOnNext(ConsumerDispatcher(BillingFlowMapper(viewModel, 0), 3))
                .flatMap(FunctionDispatcher(BillingFlowMapper(viewModel, 1), 7))
                .applySchedulers()
                .onErrorReturn(LambdaDispatcher(BillingErrorMapper.INSTANCE, 11))
                .doFinally(HideIndicatorAction(viewModel, 0))
                .subscribe(LambdaConsumer(BillDetailForwarder(viewModel), 25))
                .disposedBy(disposeBag)

            // The deep-link result is delivered separately from the load pipeline; both
            // subscriptions end when disposeBag is disposed.
            viewModel.output.deepLinkResult
                .subscribe(BillOutstandingEditorActionListener(ResumeEventFilter2(this), 4))
                .disposedBy(disposeBag)
        } else {
            // binding was assigned in onCreateView; reading this lateinit property before that
            // throws UninitializedPropertyAccessException.
            binding.let {
                (it.rvFeaturedItems as RecyclerView).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                (it.rvFeaturedItems as RecyclerView).adapter = cellAdapter.apply {
                    // The unchecked cast lets the adapter call this screen's view holder methods
                    // through its Cell-typed listener.
                    viewHolderListener = this@BillingPaymentScreen as GenericRecyclerViewAction<Cell>
                }
            }

            // The page view is tracked only on this branch; the deep-link path sends none.
            Tracking.trackPage(PageViewEvent("bSN2W3", "payment_landing", "payment"))

            val input = BillingViewModel2.Input()
            // Only the first lifecycle event that passes the filter triggers the initial load, and
            // take(1) completes the stream after it. share() makes every subscriber inside the
            // view model use one upstream subscription, so the mapping runs once.
            val datasource = screenLifeCycle.events
                .filter(HyperLinkClickListener(BillingPaymentListHandler(this), 21))
                .onMainThread()
                .take(1)
                .map(BillingPaymentClickListener(ElecBillViewHandler(this, 1), 1))
                .share()
            input.initialLoad = datasource
            // Reload also takes just one matching event, but it is not shared, so each subscriber
            // to it filters the lifecycle events on its own.
            input.reload = screenLifeCycle.events
                .filter(HyperLinkClickListener(BillingSummaryActionHandler.INSTANCE, 22))
                .onMainThread()
                .take(1)
                .map(BillingPaymentClickListener(ElecBillViewHandler(this, 2), 2))
            // The loaded accounts' first one is checked for the group bill apply link.
            input.viewGroupBillButtonByCa = viewModel.output.accountsState.filter { it.isNotEmpty() }.take(1)
                .map { Pair(it[0].ca.orEmpty(), featureToggles.profile?.customFields?.accountType.orEmpty()) }

            // Every input stream is assigned before this call, and the subscriptions it makes
            // belong to the screen's disposeBag.
            viewModel.bind(input, disposeBag)
            // From here on, each output is subscribed on disposeBag, so the subscriptions end with
            // the screen and not with any row.
            viewModel.output.cellList
                .subscribe(BillOutstandingEditorActionListener(ElecBillViewHandler(this, 3), 0))
                .disposedBy(disposeBag)

            viewModel.output.blockingLoading
                .subscribe(BillOutstandingEditorActionListener(BillOutstandingAmountReader(this), 1))
                .disposedBy(disposeBag)

            (binding.btnRefresh as Button).setOnClickListener(ComponentBindingLambda(this, 0))

            viewModel.output.updateRowPosition
                .subscribe(BillOutstandingEditorActionListener(ElecBillViewHandler(this, 4), 2))
                .disposedBy(disposeBag)

            viewModel.output.updateQQ
                .subscribe(BillOutstandingEditorActionListener(ElecBillViewHandler(this, 5), 3))
                .disposedBy(disposeBag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container; the fragment attaches it.
        val view = inflater.inflate(R.layout.fragment_move_in_cell_list, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.btnRefresh
        // The lookups are nested in a fixed order. For example, if btnRefresh is found but
        // errorVIew is not, missingId is still errorVIew when control falls through, and the
        // exception names that view.
        val btnRefresh = ViewBindings.findChildViewById<Button>(view, R.id.btnRefresh)
        if (btnRefresh != null) {
            missingId = R.id.errorVIew
            val errorView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.errorVIew)
            if (errorView != null) {
                missingId = R.id.settingSV
                val settingSV = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.settingSV)
                if (settingSV != null) {
                    missingId = R.id.rvFeaturedItems
                    val rvFeaturedItems = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvFeaturedItems)
                    if (rvFeaturedItems != null) {
                        missingId = R.id.tvErrorMessage
                        val tvErrorMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvErrorMessage)
                        if (tvErrorMessage != null) {
                            missingId = R.id.tvEmpty
                            val tvEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.tvEmpty)
                            if (tvEmpty != null) {
                                missingId = R.id.getDataSVG
                                // getDataSVG must be present for binding to succeed, but it is not
                                // passed to the binding constructor.
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.getDataSVG) != null) {
                                    // The root of the layout has to be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = MoveInLinkExpiredBinding(
                                        root,
                                        btnRefresh,
                                        errorView,
                                        settingSV,
                                        rvFeaturedItems,
                                        tvErrorMessage,
                                        tvEmpty,
                                        10
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the failing id is put
        // into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The viewType from the adapter picks which SectionComponent holder is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoveInItemViewHolder =
        (SectionComponent.getViewHolder(requireContext(), viewType))

    override fun onBindViewHolder(viewHolder: MoveInItemViewHolder, position: Int, cell: SectionComponent) {
        val view: View = viewHolder.rootView

        // Cell types are told apart by the holder's root view class, and only then by the type of
        // the cell.
        if (view is BillOutstandingAmountView) {
            viewHolder.applyMargins(0, 16, 16, 16)
            if (featureToggles.isEnlargeFont){
                view.binding.header.setNewStyle(2131821021)
                view.binding.outstandingAmount.setNewStyle(2131820994)
                view.binding.buildingTv.setNewStyle(2131821085)
                view.binding.searchEt.setNewStyle(2131821035)
                view.binding.billingAccountNoDataFound.setNewStyle(2131821085)
                view.binding.noOutStandingTv.setNewStyle(2131821021)
            }
            // The search-click input is shared and bound on viewHolder.disposables, so its
            // lifetime follows this holder rather than the screen.
            val input = BillingViewModel2.Input()
            input.searchClick = ClickEventObservable(view.binding.searchIv)
                .map(BillingPaymentClickListener(ScreenEventConsumer(viewHolder), 0))
                .share()

            viewModel.bind(input, viewHolder.disposables)

            view.let {
                if (it is BillOutstandingAmountView) {
                    // These group-bill subscriptions go to the screen's disposeBag. Each bind of
                    // an outstanding-amount cell adds one more, and they stay alive until the
                    // screen's bag is disposed.
                    viewModel.output.showGroupBill
                        .subscribeBy(onNext = HomeTabVisibleCheck(viewHolder, this))
                        .disposedBy(disposeBag)
                }
            }

            // Sets the keyboard action to Done so that the editor listener below gets that action
            // when the user submits the search.
            view.binding.searchEt.imeOptions = EditorInfo.IME_ACTION_DONE
            view.binding.searchEt.setOnEditorActionListener(BillingPaymentBranchHandler(viewHolder, this))

            view.let {
                if (it is BillOutstandingAmountView)
                    viewModel.output.fetchGroupBill
                        .subscribe(BillOutstandingEditorActionListener(BillOutstandingAmountHandler(viewHolder, this), 5))
                        .disposedBy(disposeBag)
            }

            view.binding.accountRv.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A new adapter is built on each bind and replaces the previous one, then is filled
            // with the rows for currentPage.
            accountAdapter = BillingSummaryAdapter(
                getLanguageManager(),
                ScreenFunctionMapper(this)
            )
            view.binding.accountRv.adapter = accountAdapter

            view.binding.pageNumberView.setEnlargeMode(true)
            // The page number widget shows up to 5 page tips, as set here.
            view.binding.pageNumberView.setNumberTipShowCount(5)
            view.binding.pageNumberView.setListener(MultiDispatchListener(5, this, viewHolder))

            accountAdapter?.let {
                it.submitItems(
                    viewModel.itemsForPage(currentPage), featureToggles.isEnlargeFont
                )
            }

            if (cell is SectionComponent.OutstandingAmount) {
                view.caList = cell.billingSummaryModel.caList
                view.binding.header.text = LanguageStrings.getString(2131755966)
                view.binding.outstandingAmount.text =
                    cell.billingSummaryModel.totalOutstandingAmount?.toDollarString()

                // caList is read back from the view right after assignment, so the checks below
                // use what the view holds.
                val caList = view.caList

                // No account, or nothing outstanding
                if (caList.isNullOrEmpty() || cell.billingSummaryModel.totalOutstandingAmount == null || cell.billingSummaryModel.totalOutstandingAmount?.length == 0 || (cell.billingSummaryModel.totalOutstandingAmount?.toDouble() ?: 0.0) <= 0) {
                    view.binding.noOutstandingLayout.visibility = View.VISIBLE
                    view.binding.outstandingLayout.visibility = View.GONE
                } else {
                    val accounts = view.caList?.takeIf { it.isNotEmpty() }
                    // takeIf turns an empty list into null. As an example, with an amount of
                    // "125.50", 3 accounts fall in 1..5 and show only the outstanding layout,
                    // while 6 accounts take the else branch.
                    when (accounts?.size) {
                        null -> {}
                        in 1..5 -> {
                            view.binding.noOutstandingLayout.visibility = View.GONE
                            view.binding.outstandingLayout.visibility = View.VISIBLE
                        }
                        else -> {
                            // Only lists with more than five accounts log this event and show the
                            // search and pagination controls.
                            BillingEventSender.logEvent("YQOKWU")
                            view.binding.noOutstandingLayout.visibility = View.GONE
                            view.binding.outstandingLayout.visibility = View.VISIBLE
                            view.binding.searchLayout.visibility = View.VISIBLE
                            view.binding.paginationLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // Both conditions are needed: the flag must be true and the holder's root must be a
        // GroupBillView.
        if (showGroupBill == true && view is GroupBillView) {
            view.binding.groupBillCL.visibility = View.VISIBLE
            if (featureToggles.isEnlargeFont){
                view.binding.groupBillTv.setNewStyle(2131821086)
            }
            viewHolder.applyMargins(0, 10, 10, 10)


            if (cell is SectionComponent.GroupBillBody) {
                // The link click handler is attached only for GroupBillBody cells.
                view.binding.groupBillLink.setOnClickListener(ComponentBindingLambda(this, 1))
            }
        }

        // This branch is independent of the ones above, so it is checked even after an earlier
        // branch has handled the same view.
        if (view is BillTransactionHistoryView) {
            viewHolder.applyMargins(0, 16, 16, 16)

            if (cell is SectionComponent.BillingTransactionHistory) {
                if (featureToggles.isEnlargeFont){
                    view.binding.titleTv.setNewStyle(2131821021)
                    view.binding.printTv.setNewStyle(2131821086)
                    view.binding.acctSpinner.setNewStyle(2131821085)
                    view.binding.acctSpinner.setNewStyle(2131821085)
                    val params = view.binding.acctSpinner.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = ClpUtils.dpToPx(view.binding.root.context, 35)
                    view.binding.acctSpinner.layoutParams = params
                    view.binding.showMoreBtn.setNewStyle(2131821086)
                    UiHelpers.applyButtonStyle(
                        view.binding.newFilterBtn, "newFilterBtn", 2131099920,
                        view.binding.newFilterBtn, 2131821022
                    )
                }
                // Shows the selected account's address, or an empty string when no account is
                // selected.
                view.binding.acctSpinner.text = viewModel.repository.accountState.selectedAcct?.address ?: ""

                val input = BillingViewModel2.Input()

                view.binding.printTv.setOnClickListener(ComponentBindingLambda(this, 2))
                view.binding.paymentTab.setOnClickListener(ComponentBindingLambda(this, 3))
                view.binding.billTab.setOnClickListener(ComponentBindingLambda(this, 4))
                // The account picker's handler takes both the screen and this holder, unlike the
                // screen-only handlers around it.
                view.binding.acctSpinner.setOnClickListener(ClickDispatcher(5, this, viewHolder))
                view.binding.showMoreBtn.setOnClickListener(ComponentBindingLambda(this, 5))

                // This input has no streams assigned before bind; the binding is still tied to the
                // holder's disposables.
                viewModel.bind(input, viewHolder.disposables)
                // clickHandler keeps the same TransactionHistoryAdapter that is passed to the
                // view, so other code can reach it later.
                view.setClick(
                    TransactionHistoryAdapter(
                        requireContext(),
                        ScreenActionLambda2(this, 6),
                        (getLanguageManager() as LocaleManager).getLanguageCode()
                    ).also { clickHandler = it }
                )

                // pageLoading, updateSelectedRows and updatePageAlert are subscribed on
                // disposeBag, so each bind adds subscriptions that last as long as the screen.
                viewModel.output.pageLoading
                    .subscribeBy(onNext = LinkCipRequestAction(12, this, viewHolder))
                    .disposedBy(disposeBag)

                transactionAdapter =
                    BillingAccountAdapter(
                        getLanguageManager(),
                        ListItemCallback(1, this, viewHolder)
                    )

                viewModel.output.updateSelectedRows
                    .subscribeBy(onNext = BillOutstandingAmountHandler(viewHolder, 1))
                    .disposedBy(disposeBag)

                viewModel.output.updatePageAlert
                    .subscribeBy(onNext = ElecBillViewHandler(this, 0))
                    .disposedBy(disposeBag)

                if (cell is SectionComponent.BillingTransactionHistory) {
                    // The cell's transactions go to the view before historyRv is given the view's
                    // own historyAdapter and a vertical layout manager.
                    view.transactions = cell.list
                    view.binding.titleTv.text = LanguageStrings.getString(2131755976)

                    view.binding.historyRv.adapter = view.historyAdapter
                    view.binding.historyRv.layoutManager =
                        LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The enlarged-font layout is checked again on every resume, but only while the toggle is
        // on.
        if (featureToggles.isEnlargeFont) {
            checkAndUpdateEnlargeFontUI()
        }
    }
}
