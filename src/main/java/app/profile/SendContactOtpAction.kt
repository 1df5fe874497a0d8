/*
 * Sends an edit OTP to the value given at construction. Mode 0 requests an e-mail OTP and any
 * other mode a phone OTP. The stream is materialized, so failures arrive as notifications, and the
 * Int argument is ignored.
 */
package app.profile

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditEmailOtpReq
import com.belvavex.clp_revamp.modules.services.api.Bodys.EditPhoneOtpReq

class SendContactOtpAction(
    private val owner: LoginOtpCoordinator,
    private val value: String,
    private val mode: Int
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return when (mode) {
            0-> owner.clpService.editEmailOtp(EditEmailOtpReq(value)).applySchedulers().materialize()
            else -> owner.clpService.editPhoneOtp(EditPhoneOtpReq(value)).applySchedulers().materialize()
        }
    }
}
