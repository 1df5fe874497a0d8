package app.login.flow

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
     * Resend emits a contact and its type; verify emits the account model and a string. Both stay
     * empty until assigned.
     */
    data class Input(
        var actionClickResendBtn : Observable<Pair<String, String>> = Observable.empty(),
        var actionClickVerifyBtn : Observable<Pair<RegisterAccountModel, String>> = Observable.empty()
    )

    data class Output(
        val reSendOtpResult: M6.e<Any>,
        val showErrorHandler: M6.e<Any>
    )


    val output: Output
    init {
        this.output = Output(
            M6.e(),
            M6.e()
        )

    }


}
