/*
 * A clickable text span that, when tapped, sends the service screen's router to the HKID tips
 * route with the argument "NAME" and records two tracking events.
 */
package app.electricity.listeners

import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.ProfileCreationTracker

class HkidTipsSpan(val screen: ElectricityServiceScreen) : ClickableSpan() {
    override fun onClick(widget: View) {
        screen.router.navigateTo(MainRoute.HKIDTips("NAME"))
        ProfileCreationTracker.trackEvent("R1SI1H")
        ProfileCreationTracker.trackEvent("4IE6SY")
    }
}
