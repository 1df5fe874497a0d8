/*
 * Confirmation callback for the reviewing screen's close dialog; it ignores the dialog and view it
 * is given and pops the screen's router back to the root.
 */
package app.electricity.listeners

import android.app.Dialog
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.AddElectricityReviewingScreen

class ReviewingCloseConfirmHandler(private val screen: AddElectricityReviewingScreen) : Function2<Dialog, View, Unit> {
    override fun invoke(dialog: Dialog, view: View) {
        screen.router.popToRoot()
    }
}
