/*
 * Callback for MoveInLinkExpiredScreen that opens the same templated help-support Webview URL as
 * ClientProfileHelpOpener, with no analytics call.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.MoveInLinkExpiredScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class LinkExpiredHelpOpener(private val screen: MoveInLinkExpiredScreen) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(MainRoute.Webview(
            "https://www.utility-company.example/{language}/help-support.html?" +
                "token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true",
        ))
    }
}
