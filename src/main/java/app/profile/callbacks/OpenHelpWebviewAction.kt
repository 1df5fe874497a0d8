/*
 * On a help tap from the registration review screen, records three analytics calls and then
 * navigates to a help-support webview.
 */
package app.profile.callbacks

import analytics.event.ProfileCreationTracker
import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.RegisterReviewScreen

class OpenHelpWebviewAction(private val screen: RegisterReviewScreen) : Function0<Unit> {
    override fun invoke() {
        // All three analytics calls run before navigation, in the order written.
        UiHelpers.postGlideTask("eBilling", "b4dEa3", "eBilling_ebill_summary")
        ProfileCreationTracker.trackEvent("2PsMqc")
        ProfileCreationTracker.trackEvent("FX72RE")

        // The URL is passed on with its {language}, {token} and {utype} placeholders still in it;
        // nothing in this class fills them in.
        this.screen.router.navigate(
            MainRoute.Webview(
                url = "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
