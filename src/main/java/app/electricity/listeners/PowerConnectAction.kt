/*
 * A no-argument callable that records a tracking event and opens a power-connect page in the
 * in-app web view route.
 */
package app.electricity.listeners

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.electricity.screens.ElectricityServiceScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.ProfileCreationTracker

class PowerConnectAction(val screen: ElectricityServiceScreen) : () -> Unit {
    override fun invoke() {
        ProfileCreationTracker.trackEvent("M1ICAI")
        // The template carries {language}, {token} and {utype} placeholders, and it is passed
        // through getClpUrl before the route receives it.
        val url =
            "https://www.power-company.example/{language}/residential/power-connect.html?token={token}&target=&from=power_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigateTo(MainRoute.Webview(DeepLinkUtils.clpCommonInteractor.getClpUrl(url)))
    }
}
