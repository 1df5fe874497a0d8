package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.screen.AddChildSubmitScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

/** Opens help and support in a web view, as on the other child account pages. */
class AddChildSubmitHelpAction(private val screen: AddChildSubmitScreen) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(
            MainRoute.Webview("https://www.utility.example/{language}/help-support.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    }
}
