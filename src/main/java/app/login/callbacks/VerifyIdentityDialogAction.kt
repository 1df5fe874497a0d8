/*
 * Dialog button callback for the verify-identity screen that ignores the dialog and view it
 * receives and pops the screen's router back to its root.
 */
package app.login.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen

class VerifyIdentityDialogAction(
    val screen: VerifyIdentitySupperScreen
) : kotlin.jvm.functions.Function2<Dialog?, View?, Unit> {
    override fun invoke(dialog: Dialog?, view: View?) {
        screen.router.popToRoot()
    }
}
