/*
 * On a click, navigates the parent's router to the billing transaction print select-account
 * screen.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PrintSelectAccountOnClick(private val parent: BillingSummaryViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        parent.router.navigateToRoute(MainRoute.BillingTransactionPrintSelectAccount())
    }
}
