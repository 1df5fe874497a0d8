/*
 * On the delete-account screen, posts an eBilling-tagged task through UiHelpers, then navigates to
 * the help-page web view. The UiHelpers call runs first, and the address keeps its brace
 * placeholders unfilled.
 */
package app.profile.callbacks

import app.analytics.UiHelpers
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.DeleteAccountScreen

class DeleteAccountHelpAction(
    private val screen: DeleteAccountScreen,
) : Function0<Unit> {

    override fun invoke() {
        UiHelpers.postGlideTask("eBilling", "b4YTh3", "eBilling_edit_ebill_confirm_email")
        screen.router.navigateTo(
            MainRoute.Webview(
                "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=example_app&type=app&locale={language}&utype={utype}&inapp=true",
            ),
        )
    }
}
