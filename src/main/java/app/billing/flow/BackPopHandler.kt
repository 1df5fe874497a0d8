/*
 * Pops the current route on the bill detail presenter's router for each Unit event.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BackPopHandler(val owner: BillDetailPresenter) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) = owner.router.navigateTo(MainRoute.Pop())
}
