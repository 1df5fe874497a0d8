/*
 * Opens the help and support web page from the agent contact details screen by navigating the
 * screen's router to a Webview route.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AgentContactHelpAction(
    private val agentScreen: AgentContactDetailsScreen
) : () -> Unit {
    override fun invoke() {
        // The URL is passed with its {language}, {token} and {utype} placeholders unfilled.
        agentScreen.getRouter().navigate(MainRoute.Webview("https://www.energy-provider.example/{language}/help-support.html?token={token}&target=&from=provider_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
