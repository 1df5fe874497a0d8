package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.baseClass.BaseScreen

/**
 * "Leave" of the close-page dialog of the move-in steps: the flow is left for the home page. The
 * dialog and view are unused.
 */
class CloseDialogAction(private val screen: BaseScreen) : (Dialog, View) -> Unit {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}
