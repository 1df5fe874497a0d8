package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import app.rx.applySchedulers
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * activityIndicator is a plain parameter, not a property, so it is only reachable during
 * construction.
 */
class PayBillResultViewModel(
    val userInfoService: UserInfoService2,
    val router: MainRouter,
    val clpServiceV2: ApiService,
    activityIndicator: ProgressOverlay
    ):ViewModelDispatcher() {

    val output = Output(
        showErrorHandler = BehaviorRelay.create(),
        data = BehaviorRelay.create(),
        getResultByApi = BehaviorRelay.create()
    )

    /**
     * loadData pairs a String with the API response. Every input defaults to an empty stream.
     */
    data class Input(
        var loadData: Observable<Pair<String,PayBillResultAPPResponse>> = Observable.empty(),
        var clickPPSResultBackBtn: Observable<Unit> = Observable.empty(),
        var clickPPSResultPaymentBtn: Observable<Unit> = Observable.empty(),
        var clickPPSResultBackToHomeBtn: Observable<Unit> = Observable.empty(),
    )

    data class Output(
        val showErrorHandler: BehaviorRelay<Any>,
        val data: BehaviorRelay<Any>,
        val getResultByApi: BehaviorRelay<Any>
    ) {
        /** The payment result fetched by reference id, and the one handed over by the payment screen. */
        val resultResponse: BehaviorRelay<PayBillResultAPPResponse> = BehaviorRelay.create()
        val payBillResult: BehaviorRelay<PayBillResultAPPResponse> = BehaviorRelay.create()
        /** ResponseHandlerLambda: the reference id of a found result, or that there is none. */
        val success: BehaviorRelay<String> = BehaviorRelay.create()
        val noResult: BehaviorRelay<Unit> = BehaviorRelay.create()
    }

    /** PayBillResultScreen's inputs: the reference id to load and the three buttons. */
    class PayResultInput(
        var loadData: Observable<String> = Observable.empty(),
        var clickPPSResultBackBtn: Observable<Unit> = Observable.empty(),
        var clickPPSResultPaymentBtn: Observable<Unit> = Observable.empty(),
        var clickPPSResultBackToHomeBtn: Observable<Unit> = Observable.empty(),
    )

    private val indicator = activityIndicator
    val clpService get() = clpServiceV2

    /** Loads the result of the PPS payment `referenceId` (the enquiry's dr, then its result) into resultResponse; a failure shows the error. */
    fun fetchPayBillResult(referenceId: String) {
        val language = if (LocaleManager.currentLanguage == "en") "ENGLISH" else "CHINESE"
        indicator.acquire()
        clpServiceV2.enquirePps(com.belvavex.clp_revamp.modules.services.api.Bodys.PPSEnquiryReq(referenceId, "www.google.com"))
            .flatMap { clpServiceV2.getPayBillResultApp(it.data.dr, "Completed Transaction", language) }
            .applySchedulers()
            .doFinally { indicator.release() }
            .subscribe({ output.resultResponse.accept(it) }, { output.showErrorHandler.accept(it) })
    }

    fun popRoute() = router.navigateTo(MainRoute.Pop())
    fun popToBillingPayment() = router.navigateTo(MainRoute.PopTo(MainRoute.BillingPayment()))
    fun popToHome() = router.navigateTo(MainRoute.PopTo(MainRoute.Home()))
}
