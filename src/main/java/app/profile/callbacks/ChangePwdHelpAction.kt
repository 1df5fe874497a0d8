/*
 * Posts a profile-management tagged task through UiHelpers, then passes a help-page web-view route
 * to the router's b method. The address's brace placeholders are left unfilled here.
 */
package app.profile.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.ChangePwdScreen

class ChangePwdHelpAction(
    private val screen: ChangePwdScreen,
) : Function0<Unit> {

    override fun invoke() {
        UiHelpers.postGlideTask("profile_management", "HYKzsZ", "profile_management_change_password")
        screen.router.b(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=example_app&type=app&locale={language}&utype={utype}&inapp=true",
            ),
        )
    }
}
