/*
 * Callback for ReconnectMeterScreen that first posts a move-in tracking task, whose code and label
 * depend on the screen's power type, and then opens the templated help-support Webview page.
 */
package app.movein.callbacks

import app.analytics.StyleUtils
import com.belvavex.clp_revamp.modules.movein.screens.ReconnectMeterScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class ReconnectMeterHelpOpener(private val screen: ReconnectMeterScreen) : () -> Unit {
    override fun invoke() {
        // The match is exact: only the string Disconnected155DaysAndLessThan3500 gets the
        // power-reconnect label, and every other value is reported under the new meter request
        // label.
        when (screen.powerType) {
            "Disconnected155DaysAndLessThan3500" -> {
                StyleUtils.postGlideTask(
                    "move_in", "FicruU", "move_in_power_reconnect")
            }
            else -> {
                StyleUtils.postGlideTask(
                    "move_in", "75uP01", "move_in_new_meter_request")
            }
        }
        screen.router.navigate(MainRoute.Webview(
            "https://www.utility-company.example/{language}/help-support.html?" +
                "token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true",
        ))
    }
}
