package app.consumption.bindings

import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** Opens the note link the consumption view model publishes (output.actions) in the web view. */
class ClickHandler(private val screen: ConsumptionLandingScreen) : (String) -> Unit {
    override fun invoke(url: String) {
        if (url.isNotEmpty()) screen.router.navigateTo(MainRoute.Webview(url))
    }
}
