/*
 * Stores a copy of the identity status on a 200 response and emits it to identityStatusCompleted;
 * other codes are ignored.
 */
package app.alravo

import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse

class IdentityStatusCompletion(private val owner: RefundRouteHandler) :
    (CheckIdentityStatusResponse) -> Unit {
    override fun invoke(it: CheckIdentityStatusResponse) {
        if (it.code == 200) {
            owner.userInfoService.identityStatus = it.data?.copy()
            it.data?.let(owner.outputs.identityStatusCompleted::accept)
        }
    }
}
