/*
 * Help action on the customer registration screen. It posts the same eBill summary analytics task
 * as the verify screen's help action, adds a profile creation event, and then opens the help and
 * support page in an in-app web view.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen
import app.analytics.UiHelpers

class RegisterCustomerHelpOpener(private val screen: RegisterCustomerInfoScreen) : Function0<Any?> {
    override fun invoke(): Any? {
        UiHelpers.postGlideTask("eBilling", "b4dEa3", "eBilling_ebill_summary")
        ProfileCreationTracker.trackEvent("DHEMY8")
        val url = "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(MainRoute.Webview(url))
        return Unit
    }
}
