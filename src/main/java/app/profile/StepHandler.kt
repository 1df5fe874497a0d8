/*
 * Works as a step in a reactive chain. Mode 0 takes the owner's activity indicator and yields
 * Unit; any other mode returns the RSA-key request on the app schedulers, with a failure replaced
 * by an empty GetRSAKeyResponse.
 */
package app.profile

import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.login.models.GetRSAKeyResponse

class StepHandler(val owner: ResetPasswordViewModel, val mode: Int): Function1<Unit, Any> {
    override fun invoke(res: Unit): Any {
        return when (mode) {
            0 -> {
                owner.activityIndicator.acquire()
                Unit
            }
            else -> {
                (owner.clpServiceV2.changePwdRsaKey).applySchedulers().onErrorReturnItem(
                    GetRSAKeyResponse()
                )
            }
        }
    }
}
