/*
 * Click handler for one home tab; the index fixed at construction picks the action, and analytics
 * events are sent before the tab switches.
 */
package app.home.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class HomeTabClickListener(private val screen: HomeTabScreen, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Index 0 opens a route instead of a tab, so indexes 1 to 3 select tabs 0 to 2, and any
        // other index, negatives included, selects tab 3.
        when (index) {
            0 -> {

                // Logged-in users go to the profile route, all others to the login landing route.
                if (screen.appState.isLoggedIn())
                    screen.router.navigate(MainRoute.Profile())
                else
                    screen.router.navigate(MainRoute.LoginLanding())
            }
            1 -> {

                analytics.event.BillingEventSender.sendEvent("22TJ2I")
                screen.selectTab(0)
            }
            2 -> {

                analytics.event.BillingEventSender.sendEvent("VCWI74")
                analytics.event.BillingEventSender.sendEvent("ELI2DQ")
                screen.selectTab(1)
            }
            3 -> {

                analytics.event.BillingEventSender.sendEvent("WA3X7E")
                screen.selectTab(2)
            }
            else -> {

                analytics.event.BillingEventSender.sendEvent("Q0NZQT")
                screen.selectTab(3)
            }
        }
    }
}
