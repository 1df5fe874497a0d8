/*
 * On each event, pops the current route through the back button presenter's router.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopNavigationAction(private val presenter: BackButtonPresenter) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        presenter.router.navigateTo(MainRoute.Pop())
    }
}
