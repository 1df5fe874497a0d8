package app.login.flow

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import app.keychain.KeychainModule
import app.common.language.LanguageManager
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import io.reactivex.rxkotlin.addTo as dispose
import app.dorrinor.ViewModelDispatcher

import com.belvavex.clp_revamp.modules.login.models.EligibilityLoginResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Checks login eligibility before sending the user to OTP confirmation.
 */
class LoginSendOtp constructor(val clpServiceV2: ApiService,
                               val router: MainRouter, val activityIndicator: ProgressOverlay,
                               val keychainService: KeychainModule,
                               val loginInteractorV2: LoginInteractor,
                               languageManager: LanguageManager) : ViewModelDispatcher() {

    data class Input constructor(val biometricLogin: Observable<Pair<String, String>> = Observable.empty())

    data class Output constructor(val showError: PublishRelay<Any>,
                             val showErrorHandler: PublishRelay<Any>)

    val outputs = Output(PublishRelay.create(), PublishRelay.create())

    fun sendOtp(sendOtpClickModule: SendOtpClickModule, biometricSupport: Boolean, disposeBag: CompositeDisposable) {
        activityIndicator.acquire()
        /**
         * Wrapping the call in flatMap makes the eligibility request happen on subscription.
         */
        Observable.just(Unit).flatMap {
            return@flatMap clpServiceV2.getLoginService().eligibility(sendOtpClickModule)
        }.doOnNext {
            // The current page is dismissed in doOnNext, which runs before onNext navigates to the
            // OTP page.
            if (it is EligibilityLoginResponse && it.isEligible == true) {
                router.dismissCurrentPageWith(winPrize = false)
            }
        }.subscribeBy(onNext = { eligibility ->
            if (eligibility is EligibilityLoginResponse && eligibility.isEligible == true) {
                // The OTP page receives the user id in lower case.
                val lowerCaseUserId = sendOtpClickModule.userId.toLowerCase()
                // The biometric flag is passed inverted.
                router.navigateTo(MainRoute.OTPConfirmation(sendOtpClickModule.copy(userId = lowerCaseUserId),
                        !biometricSupport, false, "Login"))
            } else {
                // A response that is not eligible, or is of another type, goes to
                // showErrorHandler.
                outputs.showErrorHandler.accept(eligibility)
            }
        }).dispose(disposeBag)
    }

}
