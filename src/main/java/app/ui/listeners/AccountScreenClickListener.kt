/*
 * Handles clicks on the account-selection screen. Mode 0 goes back through the router. Any other
 * mode navigates to a route chosen by the screen's lastFragment, carrying the selected billing
 * account's ca.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.fit.screens.SelectYourAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AccountScreenClickListener(
    val screen: SelectYourAccountScreen,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> screen.router.pop()
            else -> {
                // Without a selected billing account the click does nothing.
                val billingAccount = screen.billingAccount ?: return
                val lastFragment = screen.lastFragment
                if (lastFragment == "FIT_TRACKING_PROGRESS") {
                    val ca = billingAccount.ca
                    if (ca != null) {
                        screen.router.navigate(MainRoute.FitTrackingProgress(ca))
                    }
                } else if (lastFragment == "FIT_LETTER") {
                    val ca = billingAccount.ca
                    if (ca != null) {
                        screen.router.navigate(MainRoute.FitLetterList(ca))
                    }
                } else {
                    val ca = billingAccount.ca
                    if (ca != null) {
                        screen.router.navigate(MainRoute.Dashboard(ca))
                    }
                }
            }
        }
    }
}
