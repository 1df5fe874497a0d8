package app.movein.callbacks

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen
import com.google.android.gms.internal.measurement.r2_2
import kotlin.jvm.internal.Lambda

class EmailMobileDialogAction(val screen: InputEmailAndMobileScreen) :
        Function2<Dialog, View, Unit>,
        Lambda<Unit>(2) {
    /**
     * Dialog and view are ignored; only the screen's router is passed on.
     */
    override fun invoke(dialog: Dialog, view: View) {
        r2_2.t(null, 1, null, screen.router)
    }
}
