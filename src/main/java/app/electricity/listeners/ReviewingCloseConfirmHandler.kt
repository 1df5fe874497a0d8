package app.electricity.listeners

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityReviewingScreen
import com.google.android.gms.internal.measurement.r2_2

/**
 * Two-argument dialog callback; the dialog and view are not used, only screen.router.
 */
class ReviewingCloseConfirmHandler(private val screen: AddElectricityReviewingScreen) : Function2<Dialog, View, Unit> {
    override fun invoke(dialog: Dialog, view: View) {
        r2_2.t(null, 1, null, screen.router)
    }
}
