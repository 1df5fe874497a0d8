/*
 * Dialog callback on the group bill summary screen that ignores its dialog and view and navigates
 * to a pop-to-home route wrapping the billing payment route.
 */
package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputSummaryScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopToBillingHomeAction(
    private val groupBillScreen: GroupBillInputSummaryScreen
) : (Dialog, View) -> Unit {

    override fun invoke(dialog: Dialog, view: View) {
        val go = MainRoute.PopToOrtHome(MainRoute.BillingPayment())
        groupBillScreen.router.navigate(go)
    }
}
