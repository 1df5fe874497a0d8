/*
 * Picks the first screen after sign-in and exposes two event relays for the verification handlers.
 * routeAfterLogin checks first whether accounts need combining, then whether biometric
 * confirmation should be offered, and otherwise goes home. bind fires a single action through the
 * shared action function with a language code. The Output aliases let screens subscribe under
 * their own names to the same two relays.
 */
package app.profile

import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import app.profile.callbacks.ActionFunction as ViewModelActionLambda
import app.navigation.MainRouter
import app.subscriptions.ProgressOverlay
import app.relay.EventRelay
import app.rx.disposedBy
import app.dorrinor.ViewModelDispatcher
import app.token.TokenService
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.Triple
import kotlin.Unit

class PostLoginViewModel(val clpServiceV2: ApiService,
                         val router: MainRouter,
                         val activityIndicator: ProgressOverlay,
                         val userInfoServiceV2: UserInfoService2,
                         val editMobileOrEmailViewModel: LoginOtpCoordinator,
                         val keychainService: KeychainModule,
                         val tokenService: TokenService) : ViewModelDispatcher() {
    /** The user info service as the login handlers name it. */
    val userInfoService get() = userInfoServiceV2
    /**
     * Returns clpServiceV2 itself, so both names reach the same service.
     */
    val clpService get() = clpServiceV2
    /**
     * Each stream defaults to an empty Observable, so a trigger left unset emits nothing.
     */
    data class Input(
            var triggerVerifyAction: Observable<Triple<ProfileModel, String, String>> = Observable.empty<Triple<ProfileModel, String, String>>(),
            var resendAction: Observable<ProfileModel> = Observable.empty<ProfileModel>(),
            var differentAction: Observable<Unit> = Observable.empty<Unit>()
    )

    data class Output(val triggerEvent: EventRelay<String>,
                      val showErrorHandler: EventRelay<String>) {
        // EditOtpVerifyScreen's names: the verified contact's result and the error codes.
        val verifyResult get() = triggerEvent
        /**
         * errorResult and errorCode both return showErrorHandler, so an event reaches subscribers
         * under either name.
         */
        val errorResult get() = showErrorHandler
        val errorCode get() = showErrorHandler
        // The verified contact's next step ("popToPersonal"), as the OTP result handlers emit it.
        val route get() = triggerEvent
        val navigation get() = triggerEvent
    }

    val output = Output(EventRelay.create(), EventRelay.create())

    fun routeAfterLogin() {
        val needs_combine = userInfoServiceV2.needsCombineAccount()
        if (needs_combine) {
            router.navigateTo(MainRoute.CombineAccount())
        } else {
            val uid = userInfoServiceV2.profileData?.uid
            // The preference key is per user; a missing or non-Boolean value counts as not
            // suppressed.
            val bioCon = keychainService.getPreference("BiometricConfirmNotShowKey$uid") as? Boolean ?: false
            val bioUser = keychainService.getCredentials("BiometricBindingKey").username
            // Confirmation is shown only when the user has not suppressed it and the stored
            // biometric binding belongs to a different user.
            if (!bioCon && bioUser != uid)
                router.navigateTo(MainRoute.BiometricConfirm())
            else
                router.navigateTo(MainRoute.Home())
        }
    }

    fun bind(disposeBag: CompositeDisposable) {
        // English, matched case-insensitively, sends "E"; every other language sends "C".
        val langCode = if (LocaleManager.currentLanguage.equals("en", ignoreCase = true)) "E" else "C"
        // Emits once and does its work inside the action function, so the subscriber's onNext is
        // empty; the subscription is tied to disposeBag.
        val updateEmailEvent = Observable.just(Unit)
                .flatMap(ViewModelActionLambda(8, this, langCode))
        // Event bindings
        updateEmailEvent.subscribeBy(onNext = {})
                .disposedBy(disposeBag)
    }
}
