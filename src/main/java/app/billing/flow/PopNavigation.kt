/*
 * Navigates back by sending a Pop route to the child account search screen's router; the Unit
 * argument is ignored.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopNavigation(val owner: ChildAccountSearchViewModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        this.owner.router.navigateTo(MainRoute.Pop())
    }
}
