/*
 * Dialog action after a bill request is approved: when finalSignType matches either auto-pay value
 * it goes to Home with 0, and otherwise it pops to home with an ElecBillView built from caNumber
 * and bankCategory.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.RequestForBillApprovedScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class RequestBillApprovedDialogAction(private val screen: RequestForBillApprovedScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        if (screen.finalSignType == "bill_final_type_auto_pay" || screen.finalSignType == "bill_final_type_auto_pay_from_profile") {
            screen.router.navigate(MainRoute.Home(0))
        } else {
            screen.router.navigate(MainRoute.PopToOrtHome(MainRoute.ElecBillView(screen.caNumber, screen.bankCategory)))
        }
    }
}
