/*
 * Holds the setup-profile screen's services and router as public properties. It also holds three
 * input streams, for using a different contact, resending an OTP and triggering verification. Its
 * output bundles relays with alias getters. handleDifferentAction passes its pair to a
 * ScreenNavigationHandler.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.ProfileModel

import io.reactivex.Observable

import api.ApiService
import app.api.UserInfoService2
import app.keychain.KeychainModule
import movein.MoveInViewModel as MoveInFlowViewModel
import app.login.flow.AuthRepository as LoginInteractor
import app.navigation.MainRouter
import app.relay.ErrorRelay
import app.relay.SignalRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import app.token.TokenService

class SetupProfileViewModel(
    val router: MainRouter,
    val activityIndicator: ProgressOverlay,
    val userInfoServiceV2: UserInfoService2,
    val clpServiceV2: ApiService,
    val keychainModule: KeychainModule,
    val tokenService: TokenService,
    loginInteractorV2: LoginInteractor,
    val moveInViewModel: MoveInFlowViewModel,
    loginByIdViewModel: LoginByIdViewModel
) : ViewModelDispatcher() {


    /**
     * This property is lateinit and must be assigned before any read, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var profileModel: ProfileModel

    /**
     * Each stream defaults to empty, so an unassigned action never emits.
     */
    data class Input(
        var differentAction: Observable<Pair<String, String>> = Observable.empty(),
        var otpResendAction: Observable<String> = Observable.empty(),
        var triggerVerifyAction: Observable<Pair<String, String>> = Observable.empty()
    )

    data class Output(
        val errors: ErrorRelay<Any>,
        val otpMessage: ErrorRelay<Any>,
        val triggerEvent: ErrorRelay<Any>,
        val setupProfileResendOtpEvent: SignalRelay<Any>,
        val errorRelay: ErrorRelay<Any> = ErrorRelay.create(),
        val errorCodeRelay: ErrorRelay<Any> = ErrorRelay.create(),
        val profileInfoRelay: ErrorRelay<Any> = ErrorRelay.create(),
        val profileVerified: ErrorRelay<Any> = ErrorRelay.create()
    ) {
        // The streams under the names the OTP screen subscribes to.
        val error: ErrorRelay<Any> get() = errorCodeRelay
        /**
         * These aliases add no streams. For example, an emit on errorRelay reaches every
         * subscriber of progress.
         */
        val progress: ErrorRelay<Any> get() = errorRelay
        val navigation: ErrorRelay<Any> get() = profileVerified
        val completion: ErrorRelay<Any> get() = profileInfoRelay
    }

    /**
     * These getters give short names to the two constructor services and return the same
     * instances.
     */
    val userInfoService: UserInfoService2 get() = userInfoServiceV2
    val clpService: ApiService get() = clpServiceV2

    /** "Use a different one": goes back to where the mobile or email was entered. */
    fun handleDifferentAction(vals: Pair<String, String>) {
        // A fresh ScreenNavigationHandler is built on every call, with this view model plus the
        // method's name and JVM signature strings, then invoked with vals.
        ScreenNavigationHandler(1, this, SetupProfileViewModel::class.java, "handleDifferentAction", "handleDifferentAction(Lkotlin/Pair;)V", 0).invoke(vals)
    }

    /**
     * Only the first four relays are passed here. The last four take their ErrorRelay.create()
     * defaults, so each is a separate relay.
     */
    val output: Output = Output(
        ErrorRelay.create(),
        ErrorRelay.create(),
        ErrorRelay.create(),
        SignalRelay.create()
    )

}
