/*
 * Stores the parent's step as inTouchStep, then navigates with PopToOrtHome wrapping a
 * BillingPayment route, with the store done first.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopToHomeOnClick(private val parent: BackButtonViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        parent.userInfoService.inTouchStep = parent.step
        parent.router.navigateToRoute(MainRoute.PopToOrtHome(MainRoute.BillingPayment()))
    }
}
