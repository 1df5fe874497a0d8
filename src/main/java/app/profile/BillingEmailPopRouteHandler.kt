/*
 * Ignores its Unit argument and tells the billing-email view model's router to pop the current
 * route.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BillingEmailPopRouteHandler constructor(
    private val owner: BillingEmailViewModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner.router.navigateTo(MainRoute.Pop())
    }

}
