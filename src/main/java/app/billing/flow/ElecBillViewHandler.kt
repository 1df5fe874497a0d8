/*
 * Opens the electricity bill view route, passing the pair's first and second strings as its two
 * arguments in that order.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ElecBillViewHandler(val owner: BillDetailPresenter) : Function1<Pair<String, String>, Unit> {
    override fun invoke(it: Pair<String, String>) = owner.router.navigateTo(MainRoute.ElecBillView(it.component1(), it.component2()))
}
