/*
 * Help action for the can't-find-address screen. It posts a tracking task first, then opens the
 * help page in an in-app web view through the screen's router.
 */
package app.movein.callbacks

import app.analytics.StyleUtils
import com.belvavex.clp_revamp.modules.movein.screens.CantFindAddressScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CantFindAddressHelpLambda(private val screen: CantFindAddressScreen) : () -> Unit {
    override fun invoke() {
        StyleUtils.UiHelpers.postGlideTask("move_in", "o8rIwT", "move_in_can't_find_your_address")
        // The {language}, {token} and {utype} placeholders are passed unfilled.
        screen.router.navigateTo(MainRoute.Webview(url = "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"))
    }
}
