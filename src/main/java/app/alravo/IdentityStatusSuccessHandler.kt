package app.alravo

import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse

class IdentityStatusSuccessHandler(
    private val owner: RefundRouteHandler
) : Function1<CheckIdentityStatusResponse, Unit> {

    /**
     * Only code 200 updates the service. A null data is stored as null and not emitted.
     */
    override fun invoke(it: CheckIdentityStatusResponse) {
        if (it.code == 200) {
            // Stores a copy, so the service holds a different object from the one emitted.
            owner.userInfoService.identityStatus = it.data?.copy()
            it.data?.let(owner.outputs.identityStatusSuccess::accept)
        }
    }
}
