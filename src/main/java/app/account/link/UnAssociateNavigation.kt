/*
 * Opens the UnAssociationAccount route and passes the received string through to it unchanged.
 */
package app.account.link

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class UnAssociateNavigation(private val viewModel: LinkedAccountViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.router.navigateTo(MainRoute.UnAssociationAccount(p1))
    }
}
