/*
 * Returns to home: signals backRootAction, resets selectedAccountIndex to 0, then routes to
 * MainRoute.Home, in that order.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class HomeNavigationLambda(
    private val owner: ProfileViewModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner.output.backRootAction.accept(Unit)
        owner.userInfoServiceV2.selectedAccountIndex = 0
        owner.router.navigateTo(MainRoute.Home())
    }
}
