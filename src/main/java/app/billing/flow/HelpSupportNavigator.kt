/*
 * Navigates to a Webview route for the general help and support page; the URL's {language}
 * placeholder is passed as written.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class HelpSupportNavigator(private val flow: BillingLinksViewModel) : (Unit) -> Unit {
    override fun invoke(u: Unit) {
        val dest = MainRoute.Webview("https://www.power-company.example/{language}/help-support.html")
        flow.router.navigate(dest)
    }
}
