/*
 * Dialog callback for the account status screen. It ignores the dialog and view it receives and
 * pops the router back to its root.
 */
package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.CIAMAccountStatusCheckScreen

class CiamDialogCloseLambda(private val screen: CIAMAccountStatusCheckScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}
