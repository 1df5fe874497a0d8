/*
 * Help action for the login-instead screen: invoking it tracks a GetInTouchPageEvent carrying the
 * screen's page id and name, then navigates to the help-support page in a Webview route.
 */
package app.login.callbacks

import analytics.event.GetInTouchPageEvent
import com.belvavex.clp_revamp.modules.login.screens.LoginInsteadScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class LoginInsteadHelpAction(private val screen: LoginInsteadScreen) : Function0<Unit> {
    override fun invoke() {
        // The event is tracked before navigating, while this screen is still the current one.
        Tracking.track(GetInTouchPageEvent("profile_login", screen.pageId, screen.pageName))
        screen.router.navigate(
            MainRoute.Webview(
                url = "https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
