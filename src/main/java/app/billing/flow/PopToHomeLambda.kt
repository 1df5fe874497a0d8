/*
 * Sets the selected tab to 0 in the shared user info service, then pops back to the Home route.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopToHomeLambda(private val host: PayBillResultViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        host.userInfoService.selectedTab = 0
        (host.router).navigateTo(MainRoute.PopTo(MainRoute.Home()))
    }
}
