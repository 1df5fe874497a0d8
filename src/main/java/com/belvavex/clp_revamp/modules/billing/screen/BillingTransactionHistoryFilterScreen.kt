/*
 * Runs the billing transaction-history filter screen: it inflates a layout, checks that each
 * required child view exists, and wraps them in a binding. Clicks on the toolbar back control, the
 * two selectors and the apply button become shared streams, which are grouped into a
 * TransactionHistoryViewModel2.Input and sent to handlers built around the view model. The view
 * model's output streams send option lists and labels back to the screen. onCreateView must assign
 * binding before onViewCreated reads it. All subscriptions are added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.billing.adapters.FilterAdapter
import analytics.event.PageViewEvent
import app.billing.binding.TransactionHistoryFilterBinding as LoginLandingBinding
import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.BillingFilterLabelHandler
import app.billing.callbacks.DateListLambda
import app.billing.callbacks.NoOpDialogAction as DialogAction
import app.billing.callbacks.FilterValueSelected
import app.billing.callbacks.FilterValueSelectedLambda
import app.billing.callbacks.IsResumeEvent
import app.billing.callbacks.ReturnToBillingPaymentAction
import app.billing.callbacks.TransactionTypeListLambda
import app.billing.flow.EmitCurrentValueHandler
import app.billing.flow.EmitSecondaryValueHandler
import app.billing.flow.FilterInitializer
import app.billing.flow.NavigateToBillingPayment
import app.billing.flow.NavigateToHome
import app.billing.flow.NoOpUnitHandler
import app.billing.flow.TransactionHistoryViewModel2
import com.belvavex.clp_revamp.modules.billing.screen.BillingEventHelpers as ViewHelpers
import app.dorrinor.ActionConsumer as ActivityIndicatorConsumer
import io.reactivex.rxkotlin.addTo
import app.rx.observeOnMain as asLifecycle
import rx.view.ViewClickObservable
import app.api.UserInfoService2 as AppService
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.modules.billing.screen.BillingEventHelpers as AnalyticsUtil
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.ui.binding.ToolbarBinding

/**
 * Screen whose views are built in onCreateView and wired to the view model in onViewCreated.
 */
class BillingTransactionHistoryFilterScreen : BaseScreen() {
    /**
     * Injected through Koin on first access, and left public so the handler objects given this
     * screen can reach it.
     */
    val viewModel by inject<TransactionHistoryViewModel2>()
    private val serviceHandler: ClpErrorHandler by inject()
    private val appService: AppService by inject()
    /**
     * Assigned only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginLandingBinding

    /**
     * Both adapters are assigned in onViewCreated, before any output stream is subscribed.
     */
    lateinit var dateAdapter: FilterAdapter
    lateinit var transactionTypeAdapter: FilterAdapter

    companion object {
        /**
         * Attaches an empty Bundle as arguments, so the screen never depends on passed values.
         */
        fun newInstance(): BillingTransactionHistoryFilterScreen {
            return BillingTransactionHistoryFilterScreen().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Returning false keeps the navigation bar hidden while this screen is shown.
     */
    override fun isShowNavBar(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to container, so the returned root is what
        // the host attaches.
        val view = inflater.inflate(2131558754, container, false)
        // Id of the view checked last, reported when it is missing
        var missingId = 2131362023
        // The lookups are nested, and missingId is updated just before each one, so the first null
        // result decides which id the exception names. For example, if the apply button is found
        // but the lookup of 2131362064 fails, the exception names the resource for 2131362064.
        val applyBtn = ViewBindings.findChildViewById<Button>(view, 2131362023)
        if (applyBtn != null) {
            missingId = 2131362064
            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362064)
            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                missingId = 2131362580
                val dateSpinner = ViewBindings.findChildViewById<TextView>(view, 2131362580)
                if (dateSpinner != null) {
                    missingId = 2131362581
                    // This view and several later ones are only checked for presence and are not
                    // passed to the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362581) != null) {
                        missingId = 2131362933
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362933) != null) {
                            missingId = 2131364464
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                missingId = 2131364533
                                val transactionTypeSpinner =
                                    ViewBindings.findChildViewById<TextView>(view, 2131364533)
                                if (transactionTypeSpinner != null) {
                                    missingId = 2131364534
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131364534) != null) {
                                        // The root is cast to ConstraintLayout, and the binding
                                        // holds the found views plus the constant 16 as given.
                                        binding = LoginLandingBinding(
                                            view as ConstraintLayout,
                                            applyBtn,
                                            toolbar,
                                            dateSpinner,
                                            transactionTypeSpinner,
                                            16
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name for the message, and it throws
        // Resources.NotFoundException if the id is unknown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Clicking the right bar does not leave at once. It opens an alert whose leave action returns
     * through ReturnToBillingPaymentAction and whose stay action does nothing.
     */
    override fun rightBarAction(barType: RightBarType) {
        val leavePageAlert = ViewHelpers.newLeavePageAlert(barType, "barType")
        leavePageAlert.setFragmentManager(requireActivity().supportFragmentManager)
        leavePageAlert.setLeaveAction(ReturnToBillingPaymentAction(this))
        leavePageAlert.setStayAction(DialogAction.NO_OP)
        // prepare is called after all setters and before show, so the alert is configured before
        // it appears.
        leavePageAlert.prepare()
        leavePageAlert.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData passes only the first resume event and maps it to Unit, so setup runs once per
        // view. Each click stream is observed on the main thread and shared, so one click source
        // serves every subscriber.
        val input = TransactionHistoryViewModel2.Input(
            initData = screenLifeCycle.events.filter(IsResumeEvent).asLifecycle().take(
                1
            ).map { },
            clickBackBtn = ViewClickObservable(binding.toolbar.backRoot).doOnNext(
                AnalyticsEventLambda.TRANSACTION_HISTORY_FILTER
            ).asLifecycle().share(),

            clickTransactionType = ViewClickObservable(binding.transactionTypeSpinner).asLifecycle().share(),

            clickDate = ViewClickObservable(binding.dateSpinner).asLifecycle().share(),

            clickApplyBtn = ViewHelpers.wrapButton(binding.applyBtn, "applyBtn", binding.applyBtn).doOnNext(
                AnalyticsEventLambda.FILTER_APPLY
            ).asLifecycle().share()
        )

        with(viewModel) {
            with(this@BillingTransactionHistoryFilterScreen.disposeBag) {
                // Within one emission, the indicator consumer runs with 0, then FilterInitializer
                // runs, then the indicator consumer runs with 1. Moving these steps would change
                // what the indicator sees around setup.
                input.initData
                    .doOnNext(ActivityIndicatorConsumer(activityIndicator, 0))
                    .doOnNext(FilterInitializer(viewModel))
                    .doOnNext(ActivityIndicatorConsumer(activityIndicator, 1))
                    .subscribe(NoOpUnitHandler)
                    .addTo(this)
                // A transaction-type click is handled by EmitCurrentValueHandler, and a date click
                // by EmitSecondaryValueHandler.
                input.clickTransactionType
                    .subscribeBy(onNext = EmitCurrentValueHandler(viewModel))
                    .addTo(this)
                input.clickDate
                    .subscribeBy(onNext = EmitSecondaryValueHandler(viewModel))
                    .addTo(this)
                // The analytics side effects for apply and back were attached with doOnNext, so
                // they fire before these navigation handlers.
                input.clickApplyBtn
                    .subscribeBy(onNext = NavigateToBillingPayment(viewModel))
                    .addTo(this)
                input.clickBackBtn
                    .subscribeBy(onNext = NavigateToHome(viewModel))
                    .addTo(this)
            }
        }

        // A page view is recorded every time the view is created, not just when setup first runs.
        AnalyticsUtil.trackScreenView(
            PageViewEvent("jM5u3t", "eBilling_transaction_history_filter", "eBilling")
        )

        // Registers this screen with the error handler so service errors can be shown here.
        serviceHandler.setScreen(this)

        // Initialize Output
        binding.transactionTypeSpinner.text =
            LanguageStrings[R.string.lang_es_mpp_transaction_history_filter_default_trans_type_48]
        // Default texts are set before the label streams are subscribed, so any label the view
        // model emits replaces them.
        binding.dateSpinner.text =
            LanguageStrings[R.string.lang_es_mpp_transaction_history_filter_default_date_49]
        // Each adapter gets a selection handler that holds this screen, one for dates and one for
        // transaction types.
        dateAdapter = FilterAdapter(handler = FilterValueSelected(this@BillingTransactionHistoryFilterScreen))
        transactionTypeAdapter =
            FilterAdapter(handler = FilterValueSelectedLambda(this@BillingTransactionHistoryFilterScreen))

        // Setup Output
        viewModel.output.transactionTypeOptions
            .subscribe(TransactionTypeListLambda(this@BillingTransactionHistoryFilterScreen))
            .addTo(disposeBag)

        // Option lists from the view model are handed to lambdas built around this screen.
        viewModel.output.dateOptions
            .subscribe(DateListLambda(this@BillingTransactionHistoryFilterScreen))
            .addTo(disposeBag)

        // The same label handler class serves both selectors, with 0 for transaction type here and
        // 1 for date below.
        viewModel.output.transactionTypeLabel
            .subscribeBy(onNext = BillingFilterLabelHandler(this@BillingTransactionHistoryFilterScreen, 0))
            .addTo(disposeBag)

        viewModel.output.dateLabel
            .subscribeBy(onNext = BillingFilterLabelHandler(this@BillingTransactionHistoryFilterScreen, 1))
            .addTo(disposeBag)
    }
}
