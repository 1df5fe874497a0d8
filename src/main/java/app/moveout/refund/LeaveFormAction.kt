package app.moveout.refund

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.moveout.screens.AddressFormSuperScreen

/** Confirming the leave alert of an address step (refund / final bill): the move flow is left. */
class LeaveFormAction(private val screen: AddressFormSuperScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}
