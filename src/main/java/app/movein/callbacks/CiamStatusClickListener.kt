/*
 * Click handler for the account status check screen. Its behaviour is fixed by the actionType
 * passed at construction. Each case may send an analytics code, then either navigates through the
 * screen's router or shows a close-page dialog.
 */
package app.movein.callbacks

import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.movein.screens.CIAMAccountStatusCheckScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CiamStatusClickListener(
    private val screen: CIAMAccountStatusCheckScreen,
    private val actionType: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // 0 goes to add electricity, 1 opens the electricity service route named after that screen
        // class, 2 returns home, 3 asks before closing, and any other value pops one screen.
        when (actionType) {
            0 -> {
                AnalyticsReporter.send("T3UK3J")
                screen.router.navigateTo(MainRoute.AddElectricity())
            }
            1 -> {
                val route = ElectricityServiceScreen::class.java.name
                screen.router.navigateTo(MainRoute.ElectricityService(route))
            }
            2 -> {
                AnalyticsReporter.send("103TOT")
                screen.router.navigateTo(MainRoute.PopToOrtHome(MainRoute.Home()))
            }
            3 -> {
                // The event code depends on whether inVerifyProcess equals exactly "MOVE_IN";
                // every other value takes the else branch.
                if (screen.inVerifyProcess == "MOVE_IN") {
                    AnalyticsReporter.send("WDOJ8V")
                } else {
                    AnalyticsReporter.send("X57HWX")
                }
                // Leaving happens inside CiamDialogCloseLambda, which pops to root when the dialog
                // invokes it.
                screen.showClosePageDialog(CiamDialogCloseLambda(screen))
            }
            else -> {
                if (screen.inVerifyProcess == "MOVE_IN") {
                    AnalyticsReporter.send("XBVY8F")
                } else {
                    AnalyticsReporter.send("3A7R2F")
                }
                screen.router.pop()
            }
        }
    }
}
