/*
 * Starts an OTP login. requestOtp shows the progress overlay, calls the eligibility-and-login
 * endpoint and turns each result or error into a Notification, so both reach the handlers.
 * EligibilityResultHandler sees every notification first, then OtpLoginHandler. Both are built
 * with this dispatcher so they can use its router, keychain, interactor and outputs. The
 * subscription is owned by the caller's CompositeDisposable.
 */
package app.login.flow

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.keychain.KeychainModule
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import io.reactivex.rxkotlin.addTo as dispose
import app.dorrinor.ViewModelDispatcher

import app.login.flow.AuthRepository as LoginInteractor
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.navigation.MainRoute

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class LoginSendOtp constructor(val clpServiceV2: ApiService,
                               val router: MainRouter, val activityIndicator: ProgressOverlay,
                               val keychainService: KeychainModule,
                               val loginInteractorV2: LoginInteractor,
                               languageManager: LanguageManager) : ViewModelDispatcher() {

    data class Input constructor(val biometricLogin: Observable<Pair<String, String>> = Observable.empty())

    /**
     * Only two relays exist, and every alias property returns one of them, so subscribers under
     * different names can receive the same events.
     */
    data class Output constructor(val showError: PublishRelay<Any>,
                             val showErrorHandler: PublishRelay<Any>) {
        val stringErrorRelay: PublishRelay<Any> get() = showErrorHandler
        val sendOTPFailure: PublishRelay<Any> get() = showErrorHandler
        val triggerEventStatus: PublishRelay<Any> get() = showError
        val consumeActionLambda: PublishRelay<Any> get() = showError
        val consumeErrorLambda: PublishRelay<Any> get() = showErrorHandler
        val onSuccess: PublishRelay<Any> get() = showError
        val onError: PublishRelay<Any> get() = showErrorHandler
    }

    val outputs = Output(PublishRelay.create(), PublishRelay.create())

    /**
     * Forwards isFromExistingCheck as requestOtp's rememberMe flag.
     */
    fun sendOtp(sendOtpClickModule: SendOtpClickModule, isFromExistingCheck: Boolean, disposeBag: CompositeDisposable) =
        requestOtp(sendOtpClickModule, isFromExistingCheck, disposeBag)

    /**
     * Checks eligibility and logs in: a 200 with canLogin opens OTP verification, other codes and
     * errors go to the error outputs.
     */
    fun requestOtp(loginData: SendOtpClickModule, rememberMe: Boolean, disposeBag: CompositeDisposable) {
        activityIndicator.acquire()
        // materialize turns a failure into an onError Notification followed by completion, so
        // errors reach the handlers as ordinary items instead of ending the chain unhandled; for
        // each item doOnNext runs before the subscriber.
        clpServiceV2.eligibilityCheckAndLogin(loginData.requestBody).applySchedulers().materialize()
            .doOnNext { EligibilityResultHandler(this).invoke(it) }
            .subscribe { OtpLoginHandler(this, loginData, rememberMe).invoke(it) }
            .dispose(disposeBag)
    }

    /**
     * Aliases exposing the constructor properties under shorter names.
     */
    val keychain: KeychainModule get() = keychainService
    val loginInteractor: LoginInteractor get() = loginInteractorV2
}
