/*
 * Navigates to a Webview route for the help page on opening and closing electricity accounts, with
 * the {language} placeholder left as written.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class OpenCloseAccountHelpNavigator(private val flow: BillingLinksViewModel) : (Unit) -> Unit {
    override fun invoke(u: Unit) {
        val dest = MainRoute.Webview("https://www.power-company.example/{language}/help-support/open-close-electricity-account")
        flow.router.navigate(dest)
    }
}
