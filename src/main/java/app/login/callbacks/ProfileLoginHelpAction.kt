package app.login.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.login.screens.SocialLoginScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

// Tracks the help link of the business landing page and opens the support page
class ProfileLoginHelpAction(private val screen: SocialLoginScreen) : Function0<Unit> {
    override fun invoke() {
        UiHelpers.postGlideTask("profile_login", "zP29bt", "profile_login_business_landing")
        // The placeholders in braces are passed on unchanged; this class fills in none of them.
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
