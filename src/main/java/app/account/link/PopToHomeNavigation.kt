/*
 * Navigates back to home by sending a PopToOrtHome route that carries a Home destination.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopToHomeNavigation(private val viewModel: BackToHomeViewModel) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        viewModel.router.navigateTo(MainRoute.PopToOrtHome(MainRoute.Home()))
    }
}
