/*
 * Coordinates OTP sending for login and for editing an email or phone contact, and exposes results
 * through relays. Each send method builds an Rx chain that hands results to small handler objects
 * writing into output, then switches to the main thread. Each chain's subscription goes into the
 * caller's CompositeDisposable, so the caller controls when delivery stops.
 */
package app.profile

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.analytics.StyleUtils
import api.ApiService as RemoteApiServiceV2
import app.billing.flow.CallbackAction
import app.navigation.MainRouter
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import app.rx.ioThread
import app.rx.mainThread

class LoginOtpCoordinator(
    private val clpServiceV2: RemoteApiServiceV2,
    val router: MainRouter,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {
    /**
     * Alias of the injected client, so handlers can reach it under this name.
     */
    val clpService get() = clpServiceV2

    /**
     * triggerVerifyAction is a var, so it can be replaced after construction; both fields default
     * to streams that emit nothing.
     */
    data class Input(
        val cancelAction: Observable<Unit> = Observable.empty(),
        var triggerVerifyAction: Observable<out Any?> = Observable.empty()
    )

    // EditMobileOrEmailScreen builds its input under this name.
    companion object {
        fun OtpInput() = Input()
    }

    /**
     * BehaviorRelay replays its latest value to new subscribers, while the PublishRelay delivers
     * only to subscribers already present.
     */
    data class Output(
        val triggerEvent: BehaviorRelay<Any>,
        val showErrorHandler: BehaviorRelay<Any>,
        val reSendOtpResult: PublishRelay<Any>
    ) {
        // The names EditMobileOrEmailScreen reads: the send result and the error codes.
        val checkResult get() = triggerEvent
        val errorStream get() = showErrorHandler
        // The OTP handlers' names for the error codes / messages.
        val errorCode get() = showErrorHandler
        /**
         * errorCode, errorMessage, errorRelay and errorStream all return the same relay, so a
         * value accepted under one name reaches subscribers of every name.
         */
        val errorMessage get() = showErrorHandler
        val errorRelay get() = showErrorHandler
    }

    /**
     * Built once per coordinator, so every handler given this coordinator writes into the same
     * relays.
     */
    val output: Output = Output(
        BehaviorRelay.create(),
        BehaviorRelay.create(),
        StyleUtils.UiHelpers.newUnitRelay("create(...)")
    )

    fun sendLoginOtp(req: Bodys.LoginSendOtpNewReq, fromEdit: Boolean, disposeBag: CompositeDisposable) {
        // Acquired before the request; doFinally then runs CallbackAction whether the stream
        // completes, errors or is disposed.
        activityIndicator.acquire()

        // materialize turns a failed sendOtp into an error notification, so onNext sees failures
        // too and no onError handler is needed.
        clpServiceV2.sendOtp(req).ioThread().materialize()
            .doOnNext(LambdaConsumer2(GlobalResponseLambda(this@LoginOtpCoordinator), 21))
            .doFinally(CallbackAction(this@LoginOtpCoordinator, 5))
            .mainThread()
            .subscribeBy(onNext = EditOtpSendHandler(fromEdit, req, this@LoginOtpCoordinator))
            .addTo(disposeBag)
    }

    fun sendEmailOtp(email: String, disposeBag: CompositeDisposable) {
        // Observable.just(1) only starts the chain; the flatMap replaces its value with the send
        // result that the later steps receive.
        Observable.just(1).doOnNext(ActionConsumer(activityIndicator, 0))
            .flatMap(MappingFunction(SendContactOtpAction(this@LoginOtpCoordinator, email, 0), 29))
            .doOnNext(ActionConsumer(activityIndicator, 1))
            .doOnNext(LambdaConsumer2(EditEmailResultHandler(this@LoginOtpCoordinator), 14))
            .mainThread()
            .doOnNext(LambdaConsumer2(OtpResultNavigationHandler(this@LoginOtpCoordinator, 0), 15))
            .subscribeBy(onNext = ResponseErrorMapper.ignoreEditEmailOtp)
            .addTo(disposeBag)
    }

    fun sendPhoneOtp(phone: String, disposeBag: CompositeDisposable) {
        // OtpResultNavigationHandler is given 1, 2 and 3 at its three points: before the send,
        // after it, and after the switch to the main thread.
        Observable.just(1)
            .doOnNext(LambdaConsumer2(OtpResultNavigationHandler(this@LoginOtpCoordinator, 1), 17))
            .flatMap(MappingFunction(SendContactOtpAction(this@LoginOtpCoordinator, phone, 1), 28))
            .doOnNext(LambdaConsumer2(OtpResultNavigationHandler(this@LoginOtpCoordinator, 2), 18))
            .doOnNext(LambdaConsumer2(MobileOtpResultHandler(this@LoginOtpCoordinator), 19))
            .mainThread()
            .doOnNext(LambdaConsumer2(OtpResultNavigationHandler(this@LoginOtpCoordinator, 3), 20))
            .subscribeBy(onNext = ResponseErrorMapper.ignoreEditMobileOtp)
            .addTo(disposeBag)
    }
}
