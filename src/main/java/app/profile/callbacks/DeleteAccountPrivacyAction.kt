/*
 * Navigates the delete-account screen's router to the privacy-policy web view. The address keeps
 * its {language} placeholder unfilled.
 */
package app.profile.callbacks

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.DeleteAccountScreen

class DeleteAccountPrivacyAction(
    private val screen: DeleteAccountScreen,
) : Function0<Unit> {

    override fun invoke() {
        screen.router.navigateTo(
            MainRoute.Webview("https://www.utility.example/{language}/privacy-policy.html"),
        )
    }
}
