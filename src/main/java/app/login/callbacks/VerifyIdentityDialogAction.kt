package app.login.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.google.android.gms.internal.measurement.r2_2

class VerifyIdentityDialogAction(
    val screen: VerifyIdentitySupperScreen
) : kotlin.jvm.functions.Function2<Dialog?, View?, Unit> {
    /**
     * The dialog and view arguments are ignored. Only the screen's router is used.
     */
    override fun invoke(dialog: Dialog?, view: View?) {
        r2_2.t(null, 1, null, screen.router)
    }
}
