/*
 * On each back-click event, asks the eBilling presenter's router to pop the current route.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopRouteFunction(private val presenter: EBillingEmailPresenter): (Unit) -> Unit {
    override fun invoke(inv: Unit) {
        presenter.router.navigateTo(MainRoute.Pop())
    }
}
