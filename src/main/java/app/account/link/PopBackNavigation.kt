/*
 * Pops one screen through the linked-account view model's router when a back event arrives.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopBackNavigation(private val viewModel: LinkedAccountViewModel) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        viewModel.router.navigateTo(MainRoute.Pop())
    }
}
