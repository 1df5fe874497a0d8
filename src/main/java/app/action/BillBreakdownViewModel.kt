/*
 * Fetches a bill breakdown for an account and publishes the result, its errors and progress events
 * through relays that a screen subscribes to. Input groups the screen's click streams, and Output
 * groups the relays, which are built once in output. loadBreakdown sends a start event on
 * triggerEvent, runs one fetchBillBreakdown request, pushes the result or error to its relay, and
 * then sends a stop event. The subscription goes into the caller's CompositeDisposable, so the
 * caller decides when it ends.
 */
package app.action

import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel

import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.billing.flow.PpsPaymentViewModel as BillingPayBillViewModel
import app.billing.flow.BillingViewModel
import app.common.language.LanguageManager
import app.dialog.QuadTuple
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay as ActivityIndicator
import com.belvavex.clp_revamp.modules.login.models.ProfileData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.Optional
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.belvavex.clp_revamp.modules.services.api.Bodys.GetBillBreakdownReq

class BillBreakdownViewModel(
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val activityIndicator: ActivityIndicator,
    val clpServiceV2: ApiService,
    val aemService: AemContentApi,
    val billingViewModel: BillingViewModel,
    val billingPayBillViewModel: BillingPayBillViewModel,
    val localeManager: LanguageManager
): ViewModelDispatcher() {

    /**
     * Every stream defaults to Observable.empty(), so a screen supplies only the clicks it binds,
     * and the others complete without emitting; all but clickLearnWarningLL can be reassigned
     * after construction.
     */
    data class Input (
        var clickSubsidySchemesBtn: Observable<Unit> = Observable.empty(),
        val clickLearnWarningLL: Observable<Unit> = Observable.empty(),
        var clickUnderstandingBillInfoLL: Observable<Unit> = Observable.empty(),
        var clickStopReceive: Observable<Pair<String,String>> = Observable.empty(),
        var clickChangeToEBillBtn: Observable<Pair<String,String>> = Observable.empty(),
        var clickRetainPaperBillBtn: Observable<Unit> = Observable.empty(),
        var clickRequestBillExtension : Observable<QuadTuple> = Observable.empty(),
        var clickSelfSelectedBillDateAction: Observable<String> = Observable.empty(),
        var clickSetupAutoPayAction: Observable<Unit> = Observable.empty(),
        var clickEnergyCharge: Observable<Unit> = Observable.empty(),
        var clickFuelCostAdjustment: Observable<Unit> = Observable.empty(),
        var clickOthers: Observable<Unit> = Observable.empty(),
        var clickClosePaperWinBtn: Observable<Unit> = Observable.empty(),
        var clickPayBillBtn: Observable<String> = Observable.empty(),
        var clickDownloadPdfBill: Observable<Triple<String,String,String>> = Observable.empty(),
        var clickPaperBillSubTitle: Observable<Unit> = Observable.empty(),
    )

    /**
     * The relays are typed Any, so subscribers must cast what they receive. BehaviorRelays replay
     * their latest value to new subscribers, but errors is a PublishRelay and reaches only current
     * subscribers.
     */
    data class Output(
        val bankInfo: BehaviorRelay<Any>,
        val profileModelResponse: BehaviorRelay<Any>,
        val emailInfoModel: BehaviorRelay<Any>,
        val dataSource: BehaviorRelay<Any>,
        val govSubsidyData: BehaviorRelay<Any>,
        val insightDataSource: BehaviorRelay<Any>,
        val errors: PublishRelay<Any>,
        val triggerEvent: BehaviorRelay<Any>,
        val showErrorHandler: BehaviorRelay<Any>,
        val accountList: BehaviorRelay<Any>,
        val selectedAccount: BehaviorRelay<Any>,
        val billBreakdownData: BehaviorRelay<Any>,
        val getBillBreakdownError: BehaviorRelay<Any>,

        val jumpToEnergyChargeSection: BehaviorRelay<Any>,
        val jumpToFuelCostSection: BehaviorRelay<Any>,
        val jumpToOtherSection: BehaviorRelay<Any>,
        val billBreakdownInfoNote: BehaviorRelay<Any>,
        val checkAutoPayRegistered: BehaviorRelay<Any>,
        val counterComplete: BehaviorRelay<Any>,
        val billState: BehaviorRelay<Optional<Boolean>> = BehaviorRelay.create()
    ) {
        /** A failed request's error code (ErrorCodeConsumer), shown like the other errors. */
        val errorMessage get() = showErrorHandler
        // Names the breakdown/insight handlers use (BillingBreakdownHandler, BillInsightsLoader).
        val breakdown get() = billBreakdownData
        // Like the getters above, this returns the same relay object, so a value accepted under
        // either name reaches the same subscribers.
        val insightsConsumer get() = insightDataSource
        /** The account's outstanding balance info (AutoPaySetupNavigator reads it). */
        val summary: BehaviorRelay<Any> = BehaviorRelay.create()
    }

    /**
     * The arguments are positional and must follow the constructor order, bankInfo through
     * counterComplete, with the seventh being the PublishRelay for errors; billState and summary
     * use their own defaults.
     */
    val output = Output(
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        PublishRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create(),
        BehaviorRelay.create(), BehaviorRelay.create()
    )
    companion object {

        // Returns the old value when it differs from the new one, otherwise an empty string
        private fun BillBreakdownViewModel.diffOrEmpty(
            newData: String,
            oldData: String?
        ): String {
            // For example, ("a", "a") gives "", ("a", "b") gives "b", and ("a", null) gives "".
            return if(newData == oldData) ""
            else oldData ?: ""
        }


        // Takes the view model explicitly because it lives in the companion; disposing the
        // caller's disposable cancels a fetch in flight.
        fun loadBreakdown(
            viewModel: BillBreakdownViewModel,
            accountNumber: String,
            disposable: CompositeDisposable
        ) {
            // Observable.just(Unit) emits once, so each call makes exactly one request.
            val loadSubject = Observable.just(Unit)

            // doOnNext runs before flatMap, so the start event is sent before the request is made.
            val contractData = loadSubject.doOnNext { viewModel.output.triggerEvent.accept(TriggerEventCommonModel<Any>(ConstantsTriggerEventId.LOAD_PROGRESS_INDICATOR)) }
                .flatMap { _ ->
                    viewModel.clpServiceV2.fetchBillBreakdown(accountNumber)
                }

            // doFinally runs on completion, on error and on disposal, so the stop event follows
            // the start event in each of these cases.
            contractData.doFinally {
                viewModel.output.triggerEvent.accept(TriggerEventCommonModel<Any>(ConstantsTriggerEventId.STOP_PROGRESS_INDICATOR))
            }.
            subscribeBy(
                onError = { viewModel.output.getBillBreakdownError.accept(it) }
            ) {
                // The trailing lambda is onNext; failures go to getBillBreakdownError rather than
                // to the errors relay.
                viewModel.output.billBreakdownData.accept(it)
            }.addTo(disposable)
        }

    }

    /**
     * Uses the same triggerEvent relay as loadBreakdown, so screens see these events in the same
     * stream as the progress events.
     */
    fun sendTriggerEvent(event: TriggerEventCommonModel<*>) = output.triggerEvent.accept(event)

    // Read by the bill screen (ElecBillScreen): profile of the account shown, survey and insight flags.
    var profileData: ProfileData? = null
    var isSurveyShown = false
    var highlightInsights = false
    /**
     * Separate from the Input class; it holds only the refresh relay.
     */
    val inputs = Inputs()

    /**
     * A PublishRelay, so a refresh value is lost if nothing is subscribed when it is accepted.
     */
    class Inputs(val refreshTrigger: PublishRelay<Boolean> = PublishRelay.create())

    /**
     * Gives false when profileData or customFields is null, because null never equals "NRT"; the
     * match is exact and case-sensitive.
     */
    fun isNrtAccount() = profileData?.customFields?.accountType == "NRT"



}

// The bill breakdown request for a contract account (the print document is not known here).
fun ApiService.fetchBillBreakdown(ca: String) = getBillBreakdown(GetBillBreakdownReq("", ca))

// Trigger event names for the progress indicator around the breakdown fetch.
object ConstantsTriggerEventId {
    // Each value equals its name, and events are matched by this string.
    const val LOAD_PROGRESS_INDICATOR = "LOAD_PROGRESS_INDICATOR"
    const val STOP_PROGRESS_INDICATOR = "STOP_PROGRESS_INDICATOR"
}
