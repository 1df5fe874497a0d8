/*
 * Opens the ElecBillView route, passing the pair's first and second strings as its two arguments,
 * in that order.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ViewBillNavigation(private val viewModel: LinkedAccountViewModel) : Function1<Pair<String, String>, Unit> {
    override fun invoke(p1: Pair<String, String>) {
        viewModel.router.navigateTo(MainRoute.ElecBillView(p1.first, p1.second))
    }
}
