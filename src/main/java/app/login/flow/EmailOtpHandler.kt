package app.login.flow

import com.belvavex.clp_revamp.modules.notification.models.EditPrimaryEmailOtpResponse

class EmailOtpHandler(
    val presenter: EmailVerifyViewModel
) : (EditPrimaryEmailOtpResponse) -> Unit {
    override fun invoke(response: EditPrimaryEmailOtpResponse) {
        // Only a 200 code signals otpSent; other codes emit nothing.
        if (response.code == 200) {
            presenter.output.otpSent.accept(Unit)
        }
    }
}
