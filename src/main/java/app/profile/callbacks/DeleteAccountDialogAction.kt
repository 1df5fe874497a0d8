package app.profile.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.profile.screen.DeleteAccountScreen

class DeleteAccountDialogAction(
    private val screen: DeleteAccountScreen,
) : Function2<Dialog, View, Unit> {

    /**
     * Ignores the dialog and view and goes back to Home.
     */
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}
