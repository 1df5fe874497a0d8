/*
 * Signals otpResent only when the resend-OTP response code is 200; other codes produce no output
 * here.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.profile.models.RegisterResendOTPResponse

class ResendOtpResponseHandler(
    private val owner: ResendOtpViewModel
) : (RegisterResendOTPResponse) -> Unit {
    override fun invoke(response: RegisterResendOTPResponse) {
        if (response.code == 200) {
            owner.output.otpResent.accept(Unit)
        }
    }
}
