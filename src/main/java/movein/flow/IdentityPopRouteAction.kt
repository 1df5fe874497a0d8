/*
 * When invoked, pops the current screen from the identity presenter's router.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class IdentityPopRouteAction(private val state: IdentityPresenter) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        val route = MainRoute.Pop()
        with (state.router) { navigateTo(route) }
    }

}
