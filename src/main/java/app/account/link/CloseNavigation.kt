/*
 * Handles a close event by popping one screen through the view model's router.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CloseNavigation(private val viewModel: BackToHomeViewModel) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        viewModel.router.navigateTo(MainRoute.Pop())
    }
}
