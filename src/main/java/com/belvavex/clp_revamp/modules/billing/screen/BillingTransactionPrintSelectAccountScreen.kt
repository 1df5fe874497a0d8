/*
 * Fragment screen for choosing an account to print billing transactions from, built on an
 * AccountListPresenter whose Input streams it fills and whose Output streams it observes. The view
 * binding is inflated once and kept, so returning to the screen after a pause reuses the same
 * views, and setup of the adapter and the selection subscription runs only on that first pass.
 * Each onViewCreated builds a fresh Input: a single load trigger taken from filtered lifecycle
 * events, plus back and next click streams. The load chain routes results and errors through
 * presenter handlers. Output errors and dismissals are bound back to this screen.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import app.billing.adapters.SelectableAccountAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.callbacks.BillingAccountSelectAction
import app.billing.callbacks.BillingPaymentNavigationAction
import app.billing.callbacks.BillingPrintResumeFilter
import app.billing.callbacks.NoOpDialogAction
import app.billing.callbacks.PrintAccountSelectHandler
import app.billing.callbacks.ScreenEventConsumer
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListData
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.billing.binding.PrintSelectAccountBinding as SelectYourAccountBinding
import extensions.addDisposable
import extensions.bindErrors
import extensions.safe
import app.billing.flow.AccountListPresenter
import app.billing.flow.BillingAccountListHandler
import app.billing.flow.CaListFetcher
import app.billing.flow.CaLoadHandler
import app.billing.flow.ErrorHandler
import app.billing.flow.ErrorLogHandler
import app.billing.flow.FallbackAccountListProvider
import app.billing.flow.LambdaConsumer
import app.billing.flow.LambdaDispatcher
import flow.NextClickHandler
import app.billing.flow.ResponseFallback
import app.billing.flow.ScreenDismissHandler
import app.analytics.UiHelpers
import io.reactivex.rxkotlin.subscribeBy
import app.billing.callbacks.HyperLinkClickListener
import org.koin.android.ext.android.inject
import app.dorrinor.ActionConsumer
import rx.view.ViewClickObservable
import app.api.UserInfoService2
import app.billing.flow.flatMap

open class BillingTransactionPrintSelectAccountScreen : BaseScreen() {
    lateinit var binding: SelectYourAccountBinding
    val viewModel: AccountListPresenter by inject()
    var adapter: SelectableAccountAdapter? = null
    private val errorHandler: ClpErrorHandler by inject()
    private val dataStore: UserInfoService2 by inject()
    private val selectionViewModel: UserInfoService2 by inject()

    private var selectedAccountId: String = ""
    val accounts = HashMap<String, String>()
    var currentPage = 1
    private val accountFilter = ""
    /**
     * Stays true until the first onPause; after that, onCreateView returns the existing binding
     * and onViewCreated skips adapter and selection wiring.
     */
    var firstLoad = true

    companion object {
        /**
         * The arguments Bundle is set but holds no keys, so the screen needs no launch parameters.
         */
        fun newInstance(): BillingTransactionPrintSelectAccountScreen {
            val args = Bundle()
            val fragment = BillingTransactionPrintSelectAccountScreen()
            fragment.arguments = args
            return fragment
        }
    }

    override fun isShowNavBar(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Skipping inflation relies on firstLoad turning false only in onPause, which runs after
        // at least one onCreateView, so the lateinit binding is always set by the time it is read
        // here.
        if (firstLoad) {
            binding = SelectYourAccountBinding.inflate(inflater, container, false)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Marks the next view creation as a return to this screen, so its old binding and adapter
        // are reused.
        firstLoad = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first view creation creates the adapter, installs it on the list and subscribes
        // to selections.
        if (firstLoad) {
            adapter = SelectableAccountAdapter(this.getLanguageManager(), BillingAccountSelectAction(this))
            binding.accountList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.accountList.adapter = adapter

            viewModel.output.selections
                .subscribe(ScreenEventConsumer(PrintAccountSelectHandler(this, 1), 12))
                .addDisposable(disposeBag)

            this.errorHandler.setScreen(this)
        }

        // Binding ViewModel
        val input = AccountListPresenter.Input()
        // View Controler Life Cycle
        input.loadApis = this.screenLifeCycle.events
            .filter(HyperLinkClickListener(BillingPrintResumeFilter(this), 25))
            .safe()
            .take(1)
        // View Button
        input.clickBackBtn = ViewClickObservable(binding.toolbar.backRoot).safe().share()
        // Clicks on the toolbar back area and the next button become Input streams; they are
        // rebuilt on every view creation because the views may be new.
        input.clickNextBtn = ViewClickObservable(binding.nextBtn).safe().share()

        val presenter = viewModel
        val bag = disposeBag
        // The service error code is turned into an Int to build the fallback response.
        val errorCode = ErrorCode.ServiceError.code.toInt()
        val data = BillingAccountListData(caList = ArrayList())
        // Both onErrorReturn steps below fall back on this one response, which has an empty caList
        // and an empty message.
        val response = BillingAccountListResponse(errorCode, data, "")
        // The presenter's loading value is captured once and passed to both ActionConsumer steps,
        // before and after the fetch.
        val loading = presenter.loading

        // Load the account list, falling back to a service-error response on failure
        input.loadApis
            .doOnNext(ActionConsumer(loading, 0))
            .flatMap(LambdaDispatcher(ScreenDismissHandler(presenter), 4))
            .doOnError(LambdaConsumer(ErrorLogHandler(presenter), 17))
            .onErrorReturn(LambdaDispatcher(ResponseFallback(response), 5))
            .doOnNext(io.reactivex.functions.Consumer<Any?> { BillingAccountListHandler(presenter, bag)(it) }) // publishes the list and the first account
            .flatMap(LambdaDispatcher(CaListFetcher(response, presenter), 6))
            .doOnNext(ActionConsumer(loading, 1))
            .doOnError(LambdaConsumer(ErrorHandler(presenter), 18))
            .onErrorReturn(LambdaDispatcher(FallbackAccountListProvider(response), 7))
            .subscribe(LambdaConsumer(CaLoadHandler(presenter, bag), 19))
            .addDisposable(bag)
        // A back click is handled by the same ScreenDismissHandler type that the load chain uses
        // in its first flatMap.
        input.clickBackBtn
            .subscribeBy(onNext = ScreenDismissHandler(presenter))
            .addDisposable(bag)
        // A next click goes to NextClickHandler, which receives the presenter and the dispose bag.
        input.clickNextBtn
            .subscribeBy(onNext = NextClickHandler(presenter, bag))
            .addDisposable(bag)

        // Binding View <- ViewModel
        viewModel.output.errors
            .bindErrors(this.errorHandler.handleError)
            .addDisposable(disposeBag)
        // Unlike selections, dismissals are subscribed on every view creation, using the same
        // PrintAccountSelectHandler type with a different second argument.
        this.viewModel.output.dismissals.subscribeBy(
            onNext = PrintAccountSelectHandler(this, 0)
        )
            .addDisposable(disposeBag)
    }

    /**
     * Shows a leave-page alert for the tapped right-bar button. Confirming runs
     * BillingPaymentNavigationAction for this screen, and cancelling uses a no-op action.
     */
    override fun rightBarAction(type: RightBarType) {
        val alertView = UiHelpers.newLeavePageAlert(type, "barType")
        val supportFragmentManager = requireActivity().supportFragmentManager
        alertView.show(supportFragmentManager)
        alertView.setOnConfirm(BillingPaymentNavigationAction(this@BillingTransactionPrintSelectAccountScreen))
        alertView.setOnCancel(NoOpDialogAction.INSTANCE)
        // The alert is shown first, then gets its confirm and cancel actions, and only then is
        // prepared and displayed.
        alertView.prepare()
        alertView.display()
    }
}
