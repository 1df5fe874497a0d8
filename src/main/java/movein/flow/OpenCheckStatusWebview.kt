/*
 * Opens the check-status help page in the in-app webview when triggered, leaving the {language}
 * placeholder in the URL as written.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class OpenCheckStatusWebview(
    private val host: MoveInCoordinator,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        host.router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support/open-close-electricity-account/check-status"))
    }
}
