/*
 * Navigates to a Webview route for the bills, payment and tariffs help page, with {language}
 * passed as written.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class TariffsHelpNavigator(private val flow: BillingLinksViewModel) : (Unit) -> Unit {
    override fun invoke(u: Unit) {
        val dest = MainRoute.Webview("https://www.power-company.example/{language}/help-support/bills-payment-tariffs")
        flow.router.navigate(dest)
    }
}
