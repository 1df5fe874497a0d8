package app.moveout.refund

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen

/** Confirming the leave alert of the refund step: the picked documents are dropped and the flow is left. */
class LeaveRefundAction(private val screen: RefundNewScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.backPressed = true
        screen.resetRefundState()
        screen.router.popToRoot()
    }
}
