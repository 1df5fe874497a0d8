/*
 * Navigation callback for the identity screen that opens ServicesAdded with the pending services
 * or else pops the back stack.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.modules.login.screens.OnlyVerifyIdentityScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OnlyVerifyIdentityNavigation(private val screen: OnlyVerifyIdentityScreen, caseId: String) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Exact string match; any other target, null included, pops instead.
        if (screen.navigationTarget == "ServicesAddedScreen") {
            screen.router.navigate(MainRoute.ServicesAdded(screen.pendingServices))
        } else {
            // Go back
            screen.router.pop()
        }
        // The callback returns Unit on both paths.
        return Unit
    }
}
