/*
 * Navigates the add-child submit screen's router to an in-app webview route for the help and
 * support page.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.AddChildSubmitScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenHelpAction(private val screen: AddChildSubmitScreen) : () -> Unit {

    override fun invoke() {
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.power-company.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
