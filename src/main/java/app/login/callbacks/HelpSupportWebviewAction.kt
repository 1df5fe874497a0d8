/*
 * Click handler for the Help & Support link. Each call records a GetInTouchPageEvent with the
 * fixed profile_login category and the constructor's page id and name, then pushes a Webview route
 * onto the screen's router.
 */
package app.login.callbacks

import analytics.event.GetInTouchPageEvent
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

// Help & Support link: log the event and open the help page in a webview
class HelpSupportWebviewAction(
    private val screen: BaseScreen,
    private val pageId: String = "",
    private val pageName: String = ""
) : () -> Unit {
    override fun invoke() {
        Tracking.track(
            GetInTouchPageEvent(
                pageCategory = "profile_login",
                pageId = pageId,
                pageName = pageName
            )
        )
        // The language, token and utype placeholders stay in braces as literal text, because this
        // method fills none of them.
        val webUrl = "https://www.power-utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
        screen.router.navigate(MainRoute.Webview(url = webUrl))
    }
}
