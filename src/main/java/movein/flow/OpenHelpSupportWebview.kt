package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Opens the general help and support page in the in-app webview; the Unit argument is ignored.
 */
internal class OpenHelpSupportWebview(
    private val host: MoveInCoordinator,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        host.router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support.html"))
    }
}
