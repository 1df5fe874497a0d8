/*
 * Help action on the eBill verify screen: it posts an analytics task through UiHelpers, then opens
 * the help and support page in an in-app web view.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EBillingVerifyScreen
import app.analytics.UiHelpers

class EBillingVerifyHelpOpener(private val screen: EBillingVerifyScreen) : Function0<Any?> {
    override fun invoke(): Any? {
        UiHelpers.postGlideTask("eBilling", "b4dEa3", "eBilling_ebill_summary")
        // The {language}, {token} and {utype} placeholders are handed to the route as written;
        // nothing here substitutes them.
        val url = "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(MainRoute.Webview(url))
        return Unit
    }
}
