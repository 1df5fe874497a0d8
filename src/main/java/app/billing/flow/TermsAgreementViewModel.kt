package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay as c_2
import io.reactivex.Observable

/**
 * CallbackAction index 0 casts to this class to release activityIndicator.
 */
class TermsAgreementViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val userInfoServiceV2: UserInfoService2,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher(){

    val output = Output(
        showErrorHandler = c_2.create(),
        submitEnable = c_2.create()
    )

    /**
     * Inputs left unbound stay empty streams and never emit.
     */
    data class Input(
        var clickEditBtn: Observable<Unit> = Observable.empty(),
        var clickAgreeCheckbox: Observable<Boolean> = Observable.empty(),
        var clickSubmitBtn: Observable<String> = Observable.empty(),
    )

    data class Output(
        val submitEnable: c_2<Any>,
        val showErrorHandler: c_2<Any>
    )

    val clpService get() = clpServiceV2
    val userInfoService get() = userInfoServiceV2
}
