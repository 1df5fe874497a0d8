/*
 * Dialog callback for the customer identity screen that ignores its arguments.
 */
package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.SelectCustomerIdentityScreen
import kotlin.jvm.internal.Lambda

class SelectIdentityDialogAction(val screen: SelectCustomerIdentityScreen) :
        Function2<Dialog, View, Unit>,
        Lambda<Unit>(2) {
    override fun invoke(dialog: Dialog, view: View) {
        // Setting the index to -1 before popping to root leaves the view model with no chosen
        // identity.
        screen.moveInViewModel.selectedIdentityIndex = -1
        screen.router.popToRoot()
    }
}
