/*
 * Sends a forgot-password request for a user name and hands the outcome to ForgotIdResponseLambda.
 * requestPasswordReset builds a chain that runs ActionConsumer on activityIndicator before and
 * after the request and passes each result to ScreenCallbackLambda. The chain runs on the
 * schedulers from RxUtils.applySchedulers, and its subscription is added to the caller's
 * CompositeDisposable. resendEmail repeats the same call, with the screen name as the last
 * fragment.
 */
package app.login.flow

import app.analytics.UiHelpers
import api.ApiService
import app.rx.elements
import app.login.callbacks.DispatchFunction
import app.login.callbacks.ScreenCallbackLambda
import app.navigation.MainRouter
import app.rx.RxUtils
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys.ForgetPasswordReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import com.jakewharton.rxrelay2.BehaviorRelay

class ForgotPasswordViewModel(
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay,
    val router: MainRouter
) : ViewModelDispatcher() {
    val output = Output(BehaviorRelay.create(), BehaviorRelay.create())

    fun requestPasswordReset(
        username: String,
        lastFragment: String,
        disposeBag: CompositeDisposable
    ) {
        val forgetPasswordReq = ForgetPasswordReq(userName = username)
        // materialize turns both the response and any error into notifications, so a failed
        // request still reaches the second ActionConsumer instead of ending the stream early.
        val observable = Observable.just(1)
            .doOnNext(ActionConsumer(activityIndicator, 0))
            .flatMap { clpServiceV2.forgotPassword(forgetPasswordReq).materialize() }
            .doOnNext(ActionConsumer(activityIndicator, 1))
            .doOnNext(LambdaConsumer(ScreenCallbackLambda(this, 10), 2))
            .elements()
        val disposable = RxUtils.applySchedulers(observable)
            .subscribeBy(onNext = ForgotIdResponseLambda(lastFragment, this, username))
        RxUtils.addTo(disposable, disposeBag)
    }

    fun resendEmail(username: String, screenName: String, disposeBag: CompositeDisposable) =
        requestPasswordReset(username, screenName, disposeBag)

    data class Input(
        var submitBtnClick: Observable<Pair<String, String>> = Observable.empty()
    )

    data class Output(
        val showErrorHandler: BehaviorRelay<String>,
        val triggerEvent: BehaviorRelay<Boolean>,
        val resendResult: BehaviorRelay<String> = BehaviorRelay.create()
    ) {
        // errorCode is an alias: both names return the same relay instance.
        val errorCode: BehaviorRelay<String> get() = showErrorHandler
    }
}
