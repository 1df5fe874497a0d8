/*
 * Closes a spinner's popup when a touch lands outside it. Mode 0 targets the account-number
 * spinner, and any other mode, such as the 1 used for install location, targets the
 * install-location spinner.
 */
package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class SpinnerDismissListener(private val screen: FITApplicationFormScreen, private val mode: Int) :
    (View, MotionEvent) -> Unit {

    override fun invoke(view: View, event: MotionEvent) {
        when (mode) {
            0 -> screen.binding.profileForm.spinnerAccountNumber.spinnerWindow.dismiss()
            else -> screen.binding.detailForm.spinnerInstallLocation.spinnerWindow.dismiss()
        }
    }

}
