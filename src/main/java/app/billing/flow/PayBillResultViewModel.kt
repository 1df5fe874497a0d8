package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.billing.models.PayBillResultAPPResponse
import com.jakewharton.rxrelay2.BehaviorRelay as c_2
import io.reactivex.Observable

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
        showErrorHandler = c_2.create(),
        data = c_2.create(),
        getResultByApi = c_2.create()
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
        val showErrorHandler: c_2<Any>,
        val data: c_2<Any>,
        val getResultByApi: c_2<Any>
    )
}
