/*
 * Handles a click on the confirm-address screen; the mode fixed at construction picks the branch.
 */
package app.movein.callbacks

import app.movein.callbacks.CloseDialogAction as FileHandler

import android.view.View
import com.belvavex.clp_revamp.modules.movein.screens.ConfirmAddressScreen

class ConfirmAddressClickListener(
    private val screen: ConfirmAddressScreen,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 opens the close-page dialog; any other mode clears the from-summary flag and pops
        // one route.
        when (mode) {
            0 -> screen.showClosePageDialog(FileHandler(screen))
            else -> {
                screen.miViewModel.miStore.setFromSummary(false)
                screen.router.pop()
            }
        }
    }
}
