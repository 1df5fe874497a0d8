/*
 * Ignores both arguments, navigates to the billing payment route wrapped in PopToOrtHome, and
 * returns Unit.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionHistoryFilterScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ReturnToBillingPaymentAction(private val screen: BillingTransactionHistoryFilterScreen) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any  {
        screen.router.navigate(MainRoute.PopToOrtHome(MainRoute.BillingPayment()))
        return Unit
    }
}
