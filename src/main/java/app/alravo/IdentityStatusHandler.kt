/*
 * Emits Unit on the owner's moveIdVerification only when the response code is 200; any other code
 * does nothing.
 */
package app.alravo

import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse

class IdentityStatusHandler(val owner: MoveInSummaryViewModel) : ((CheckIdentityStatusResponse) -> (Unit)){
    override fun invoke(response: CheckIdentityStatusResponse) {
        if (response.code == 200) {
            owner.output.moveIdVerification.accept(Unit)
        }
    }
}
