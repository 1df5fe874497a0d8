/*
 * Navigates to a pop route through RouterHelper's router each time it is invoked.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PaperlessSuccessBackAction(private val parent: RouterHelper) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val route = MainRoute.Pop()
        parent.router.navigateTo(route)
    }
}
