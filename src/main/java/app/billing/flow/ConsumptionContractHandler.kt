/*
 * Navigates to the consumption contract landing route, passing the received string straight
 * through as the route's argument.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ConsumptionContractHandler(val owner: BillDetailPresenter) : Function1<String, Unit> {
    override fun invoke(it: String) = owner.router.navigateTo(MainRoute.ConsumptionContractLanding(it))
}
