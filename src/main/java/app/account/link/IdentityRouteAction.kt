/*
 * Routes by identity status tag: "UnderReview" or "Unverified" opens the associated-not-verified
 * route carrying that tag. Any other tag, including a null tag or null data, opens the association
 * account route.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.login.models.CheckIdentityStatusResponse
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class IdentityRouteAction(private val owner: DiscoverMenuViewModel) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        (it as CheckIdentityStatusResponse).let { resp ->
            if ("UnderReview" == resp.data?.tag || "Unverified" == resp.data?.tag) {
                owner.router.navigateTo(MainRoute.AssociatedNotVerified(resp.data?.tag))
            } else {
                owner.router.navigateTo(MainRoute.AssociationAccount())
            }
        }
        return Unit
    }
}
