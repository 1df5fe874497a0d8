package app.billing.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen

/** "Leave" in ChangePreferredBillDateScreen's close dialog: back to the page before. */
class ChangePreferredBillDateRouterAction(private val screen: ChangePreferredBillDateScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.pop()
    }
}
