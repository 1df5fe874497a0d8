package app.profile.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.profile.screen.DeleteAccountScreen
import com.google.android.gms.internal.measurement.r2_2

class DeleteAccountDialogAction(
    private val screen: DeleteAccountScreen,
) : Function2<Dialog, View, Unit> {

    /**
     * Ignores the dialog and view and only passes the router to r2_2.t.
     */
    override fun invoke(dialog: Dialog, view: View) {
        r2_2.t(null, 1, null, screen.router)
    }
}
