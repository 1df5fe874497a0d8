/*
 * Navigates the billing account presenter's router to the pop route for each Unit event.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BillingAccountPopRouteHandler(val owner: BillingAccountPresenter) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) = owner.router.navigateTo(MainRoute.Pop())
}
