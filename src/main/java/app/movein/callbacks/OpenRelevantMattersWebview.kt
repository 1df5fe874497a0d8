/*
 * Opens the move-in relevant-matters page in the in-app webview from the customer-identity screen,
 * and unlike the help links it passes true as the second Webview argument.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.modules.movein.screens.SelectCustomerIdentityScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenRelevantMattersWebview(private val screen:SelectCustomerIdentityScreen):()->Unit{
    override fun invoke() {
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/services/{language}/move-in/relevant-matters",
                true
            )
        )
    }

}
