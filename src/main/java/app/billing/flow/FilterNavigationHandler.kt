/*
 * Opens the billing transaction history filter screen through the view model's router each time it
 * is invoked, ignoring its Unit argument.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class FilterNavigationHandler(val viewModel: BillingSummaryViewModel) : (Unit)->Unit {

	override fun invoke(p1: Unit) {
		viewModel.router.navigateTo(MainRoute.BillingTransactionHistoryFilter())
	}
}
