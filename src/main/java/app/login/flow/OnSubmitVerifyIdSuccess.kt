/*
 * Pushes true to verifySuccess only for a 200 response code. Every other code is ignored silently.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.SubmitVerifyIdResponse

class OnSubmitVerifyIdSuccess(
        private val host: MoveInAddressViewModel

) : (SubmitVerifyIdResponse) -> Unit {

    override fun invoke(verifyResp: SubmitVerifyIdResponse) {
        if (verifyResp.code == 200) {
            host.output.verifySuccess.accept(true)
        }
    }
}
