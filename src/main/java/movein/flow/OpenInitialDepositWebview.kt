package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

/**
 * Opens the help page on initial deposits for residential customers in the in-app webview, with
 * the URL's {language} placeholder unchanged.
 */
internal class OpenInitialDepositWebview(
    private val host: MoveInCoordinator,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        host.router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support/open-close-electricity-account/initial-deposit-for-residential-customer"))
    }
}
