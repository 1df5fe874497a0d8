/*
 * Callback for ClientProfileDetailsScreen that sends the screen's router to a Webview page about
 * relevant move-in matters, with true as the route's second argument.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.ClientProfileDetailsScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class ClientProfileRelevantMattersOpener(private val screen: ClientProfileDetailsScreen) : () -> Unit {
    override fun invoke() {
        screen.router.navigate(MainRoute.Webview(
            "https://www.utility-company.example/services/{language}/move-in/relevant-matters",
            true,
        ))
    }
}
