/*
 * Dialog click action for the print account-selection screen; it routes to billing payment by
 * wrapping a BillingPayment route inside MainRoute.PopToOrtHome.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BillingPaymentNavigationAction(private val screen: BillingTransactionPrintSelectAccountScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.navigate(MainRoute.PopToOrtHome(MainRoute.BillingPayment()))
    }
}
