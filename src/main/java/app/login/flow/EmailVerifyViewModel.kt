/*
 * Holds the API service, progress overlay and output relays for the email OTP verification screen.
 * ResendOtpLambda and EmailOtpHandler use them to resend a code and report the result.
 */
package app.login.flow

import api.ApiService
import app.navigation.MainRouter
import app.relay.ErrorRelay
import app.dorrinor.ViewModelDispatcher
import app.subscriptions.ProgressOverlay
import com.belvavex.clp_revamp.modules.login.models.CasItem
import io.reactivex.Observable

class EmailVerifyViewModel(
    val router: MainRouter,
    val clpServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    val output = Output(
        ErrorRelay.create(), // reSendOtpResult
        ErrorRelay.create(), // verifyEmailError
    )

    data class Input(
        var actionClickResendBtn: Observable<String> = Observable.empty(),
        var actionClickVerifyBtn: Observable<Pair<Pair<String, String?>, Pair<CasItem, Boolean>?>> = Observable.empty()
    )

    data class Output(
        val reSendOtpResult: ErrorRelay<Any>,
        val verifyEmailError: ErrorRelay<Any>,
    ) {
        // Alias of verifyEmailError, so a value accepted through either name reaches the same
        // relay.
        val errorCode: ErrorRelay<Any> get() = verifyEmailError
    }
}
