/*
 * Verifies a passwordless login OTP built from the profile, the mode and the code. Each result
 * notification goes through LoginVerifyResponseHandler and then to a new LoginVerifyHandler. That
 * handler receives the same mode and contact details.
 */
package app.login.flow

import io.reactivex.rxkotlin.addTo as disposeWith
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginOtpVerifyRequestBody
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class VerifyOtpAndLogin(
    private val viewModel: ExpressLoginController,
    private val disposables: CompositeDisposable
) : (Triple<ProfileModel, String, String>) -> Unit {

    override fun invoke(source: Triple<ProfileModel, String, String>) {

        val (_, mode, code) = source
        // Missing profile fields become empty text. For example, country code 44 with mobile
        // 7700900000 gives 447700900000, and no country code sends the mobile alone.
        val phoneNo = source.first.mobile ?: ""
        val countryCode = source.first.countryCode ?: ""
        val emailAdd = source.first.email ?: ""

        val verifyReq = LoginOtpVerifyRequestBody(
            countryCode + phoneNo,
            emailAdd,
            mode,
            code
        )
        // PROFILE_EMAIL mode takes the type from the stored email. Any other mode uses the stored
        // mobile.
        verifyReq.type = if (mode == ("PROFILE_EMAIL")) {
            viewModel.userInfoStore.getEmail()
        } else {
            viewModel.userInfoStore.getMobile()
        }

        // The indicator is acquired inside the chain, so it happens on subscription. materialize
        // keeps errors as notifications for the handlers.
        Observable.just(Unit)
            .doOnNext { viewModel.activityIndicator.acquire() }
            .flatMap { viewModel.service.verifyPasswordlessOtp(verifyReq).materialize() }
            .doOnNext(LoginVerifyResponseHandler(viewModel))
            .subscribeBy(onNext = { LoginVerifyHandler(
                viewModel,
                mode,
                phoneNo,
                countryCode,
                emailAdd,
                disposables).invoke(it) })
            .disposeWith(disposables)
    }
}
