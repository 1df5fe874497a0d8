/*
 * Routes the bill breakdown presenter to the self-selected bill date screen, passing the given ca
 * as the route argument.
 */
package app.action

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SelfSelectedBillDateNavigator(var presenter: BillBreakdownViewModel) : (String) -> Unit {
    public override operator fun invoke(ca: String) {
        presenter!!.router!!.navigateTo(MainRoute.SelfSelectedBillDate(ca))
    }
}
