/*
 * Navigates to a Webview route for the subsidies help page, with the URL's {language} placeholder
 * passed as written.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SubsidiesHelpNavigator(private val flow: BillingLinksViewModel) : (Unit) -> Unit {
    override fun invoke(u: Unit) {
        val dest = MainRoute.Webview("https://www.power-company.example/{language}/help-support/subsidies-support")
        flow.router.navigate(dest)
    }
}
