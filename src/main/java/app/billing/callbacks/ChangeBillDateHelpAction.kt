/*
 * Opens the help and support page in an in-app web view by navigating the screen's router to a
 * Webview route. The URL's {language}, {token} and {utype} placeholders are left as written.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.ChangePreferredBillDateScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ChangeBillDateHelpAction(
    val screen: ChangePreferredBillDateScreen
) : Function0<Unit> {
    override fun invoke() {
        screen.router.navigate(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true"
            )
        )
    }
}
