/*
 * When called with Unit, has the payment result view model's router navigate to the pop route.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopToOwnerAction(private val owner: PpsPaymentResultViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
       owner.router.navigateTo(MainRoute.Pop())
    }
}
