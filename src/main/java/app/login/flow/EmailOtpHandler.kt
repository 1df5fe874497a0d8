/*
 * Routes an OTP resend response to the EmailVerifyViewModel's outputs according to its code.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.notification.models.EditPrimaryEmailOtpResponse

class EmailOtpHandler(
    val presenter: EmailVerifyViewModel
) : (EditPrimaryEmailOtpResponse) -> Unit {
    override fun invoke(response: EditPrimaryEmailOtpResponse) {
        // A 200 code signals reSendOtpResult; other codes go to verifyEmailError.
        if (response.code == 200) {
            presenter.output.reSendOtpResult.accept(Unit)
        } else {
            // A null code becomes an empty string, so verifyEmailError still receives a value.
            presenter.output.verifyEmailError.accept((response.code ?: "").toString())
        }
    }
}
