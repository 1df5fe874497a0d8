/*
 * When invoked, pops the screen's router back to the ManageAccounts route and returns Unit,
 * ignoring its Int or null argument.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.AddAccountScreen

class NavigateToManageAccounts(private val screen: AddAccountScreen): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Int?
        screen.router.popTo(MainRoute.ManageAccounts())
        return Unit
    }
}
