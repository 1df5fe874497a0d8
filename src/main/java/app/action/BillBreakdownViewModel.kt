package app.action

import com.belvavex.clp_revamp.modules.login.models.TriggerEventCommonModel

import app.api.AemContentApi
import api.ApiService
import app.api.UserInfoService2
import app.billing.flow.BillingPayBillViewModel
import app.billing.flow.BillingViewModel
import app.common.language.LanguageManager
import app.dialog.QuadTuple
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ActivityIndicator
import com.belvavex.clp_revamp.modules.login.models.ProfileData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.Optional
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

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
     * Each input defaults to an empty stream, so any input left unset never emits.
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

    data class Output(
        val bankInfo: M6.c_2<Any>,
        val profileModelResponse: M6.c_2<Any>,
        val emailInfoModel: M6.c_2<Any>,
        val dataSource: M6.c_2<Any>,
        val govSubsidyData: M6.c_2<Any>,
        val insightDataSource: M6.c_2<Any>,
        val errors: M6.e<Any>,
        val triggerEvent: M6.c_2<Any>,
        val showErrorHandler: M6.c_2<Any>,
        val accountList: M6.c_2<Any>,
        val selectedAccount: M6.c_2<Any>,
        val billBreakdownData: M6.c_2<Any>,
        val getBillBreakdownError: M6.c_2<Any>,

        val jumpToEnergyChargeSection: M6.c_2<Any>,
        val jumpToFuelCostSection: M6.c_2<Any>,
        val jumpToOtherSection: M6.c_2<Any>,
        val billBreakdownInfoNote: M6.c_2<Any>,
        val checkAutoPayRegistered: M6.c_2<Any>,
        val counterComplete: M6.c_2<Any>,
        val billState: BehaviorRelay<Optional<Boolean>> = BehaviorRelay.create()
    )

    /**
     * Arguments are positional and must follow Output's parameter order; the seventh, errors, is
     * the only one built with M6.e.
     */
    val output = Output(
        M6.c_2.create(),
        M6.c_2.create(),
        M6.c_2.create(),
        M6.c_2.create(),
        M6.c_2.create(),
        M6.c_2.create(),
        M6.e.create(),
        M6.c_2.create(),
        M6.c_2.create(),
        M6.c_2.create(), M6.c_2.create(),
        M6.c_2.create(), M6.c_2.create(),
        M6.c_2.create(), M6.c_2.create(),
        M6.c_2.create(), M6.c_2.create(),
        M6.c_2.create(), M6.c_2.create()
    )
    companion object {

        // Returns the old value when it differs from the new one, otherwise an empty string
        private fun BillBreakdownViewModel.diffOrEmpty(
            newData: String,
            oldData: String?
        ): String {
            // Example: new "A", old "B" gives "B"; new "A", old "A" gives ""; old null gives "".
            return if(newData == oldData) ""
            else oldData ?: ""
        }


        // The subscription is added to the caller's disposable, so disposing it cancels the fetch,
        // and the progress indicator is still stopped.
        private fun loadBreakdown(
            viewModel: BillBreakdownViewModel,
            accountNumber: String,
            disposable: CompositeDisposable
        ) {
            // Emits once and completes, so each call triggers exactly one fetchBillBreakdown
            // request.
            val loadSubject = Observable.just(Unit)

            // The start event is sent before the request is made, so the indicator is showing
            // while the request is in flight.
            val contractData = loadSubject.doOnNext { viewModel.output.triggerEvent.accept(TriggerEventCommonModel(ConstantsTriggerEventId.LOAD_PROGRESS_INDICATOR)) }
                .flatMap { _ ->
                    viewModel.clpServiceV2.fetchBillBreakdown(accountNumber)
                }

            // doFinally runs on completion, on error and on disposal, so the stop event follows
            // the start event whichever way the fetch ends.
            contractData.doFinally {
                viewModel.output.triggerEvent.accept(TriggerEventCommonModel(ConstantsTriggerEventId.STOP_PROGRESS_INDICATOR))
            }.
            subscribeBy {
                // Every value the fetch emits is forwarded unchanged to billBreakdownData.
                viewModel.output.billBreakdownData.accept(it)
            }.addTo(disposable)
        }

    }

    /**
     * Uses the same triggerEvent stream as the progress start and stop events.
     */
    fun sendTriggerEvent(event: TriggerEventCommonModel) = output.triggerEvent.accept(event)

    // Read by the bill screen (ElecBillScreen): profile of the account shown, survey and insight flags.
    var profileData: ProfileData? = null
    var isSurveyShown = false
    var highlightInsights = false
    val inputs = Inputs()

    class Inputs(val refreshTrigger: PublishRelay<Boolean> = PublishRelay.create())

    fun isNrtAccount() = profileData?.customFields?.accountType == "NRT"



}
