/*
 * The view model for the OTP screen. Input carries the resend and verify clicks as (contact, type)
 * and (account, code) pairs, and Output relays results to the view.
 */
package app.login.flow

import com.jakewharton.rxrelay2.PublishRelay
import api.ApiService
import com.belvavex.clp_revamp.modules.profile.models.RegisterAccountModel
import io.reactivex.Observable
import app.subscriptions.ProgressOverlay
import app.navigation.MainRouter
import app.dorrinor.ViewModelDispatcher

class ResendOtpViewModel(
    val router: MainRouter,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    /**
     * Both actions default to Observable.empty(), so an action that is not set never fires.
     */
    data class Input(
        var actionClickResendBtn : Observable<Pair<String, String>> = Observable.empty(),
        var actionClickVerifyBtn : Observable<Pair<RegisterAccountModel, String>> = Observable.empty()
    )

    /**
     * PublishRelays do not replay, so a result emitted before the view subscribes is lost.
     */
    data class Output(
        val reSendOtpResult: PublishRelay<Any>,
        val showErrorHandler: PublishRelay<Any>
    ) {
        /**
         * Aliases return the same relay instances.
         */
        val errors: PublishRelay<Any> get() = showErrorHandler
        val otpResent: PublishRelay<Any> get() = reSendOtpResult
    }


    val output: Output
    init {
        this.output = Output(
            PublishRelay.create(),
            PublishRelay.create()
        )

    }


}
