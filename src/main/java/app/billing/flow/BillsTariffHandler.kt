/*
 * Opens the bills, payment and tariffs help page in a web view route, with the {language}
 * placeholder passed unfilled.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class BillsTariffHandler(val owner: BillFinalTypePresenter) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) = owner.router.navigateTo(MainRoute.Webview("https://www.utility.example/{language}/help-support/bills-payment-tariffs"))
}
