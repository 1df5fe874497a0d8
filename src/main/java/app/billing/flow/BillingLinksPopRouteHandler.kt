/*
 * Pops one route on the billing links view model's router for each Unit it receives.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BillingLinksPopRouteHandler(
    private val owner: BillingLinksViewModel
) : Function1<Unit, Unit> {

    /**
     * Goes back one route.
     */
    override fun invoke(it: Unit) {
        val previousRoute = MainRoute.Pop()
        owner.router.navigateTo(previousRoute)
    }
}
