/*
 * Opens the help-support page in the in-app webview from the email-and-mobile input screen, using
 * that screen's router, with the URL placeholders passed on unfilled.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.InputEmailAndMobileScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class InputContactHelpAction(private val screen:InputEmailAndMobileScreen) : ()->Unit{
    override fun invoke() {
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }

}
