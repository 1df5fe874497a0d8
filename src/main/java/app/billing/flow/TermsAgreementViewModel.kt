package app.billing.flow

import api.ApiService
import app.api.UserInfoService2
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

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
        showErrorHandler = BehaviorRelay.create(),
        submitEnable = BehaviorRelay.create()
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
        val submitEnable: BehaviorRelay<Any>,
        val showErrorHandler: BehaviorRelay<Any>
    ) {
        /** The error code of a failed submit ("" after success); AutoPaySummaryCallback 1 shows or hides the invalid-info text. */
        val code: BehaviorRelay<String> = BehaviorRelay.create()
        /** The terms checkbox state; the submit button is enabled while it is true. */
        val agreed: BehaviorRelay<Boolean> = BehaviorRelay.create()
    }

    /** The screen's input calls: edit goes back to the form, the checkbox feeds agreed, submit runs the submit chain. */
    val input get() = this
    fun inputEditBtn(unit: Unit) = SummaryDoneLambda(this)(unit)
    fun inputAgreeCheckbox(checked: Boolean) = BooleanForwarder(this)(checked)
    fun inputSubmitBtn(screenName: String, bag: CompositeDisposable) = AutoPaySubmitHandler(this, bag)(screenName)

    val clpService get() = clpServiceV2
    val userInfoService get() = userInfoServiceV2
}
