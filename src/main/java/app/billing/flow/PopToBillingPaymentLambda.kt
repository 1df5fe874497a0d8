/*
 * Sets the selected tab to 1, then navigates with PopToOrtHome carrying the BillingPayment route.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopToBillingPaymentLambda(private val host: PayBillResultViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        host.userInfoService.selectedTab = 1
        (host.router).navigateTo(MainRoute.PopToOrtHome(MainRoute.BillingPayment()))
    }
}
