/*
 * Routes a click to one action chosen by the integer type fixed at construction. Types 0 and 1
 * navigate to the add-electricity and group-bill input routes. Type 2 sends an analytics event and
 * a tracking record before opening print account selection. Types 3 and 4 send the same filter
 * event and open the history filter. Any other type loads the next page of transaction history,
 * tied to the screen's dispose bag.
 */
package app.billing.callbacks

import android.view.View
import analytics.event.BillingEventSender
import actions.PaymentEvent
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import app.billing.flow.valueRef
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

/**
 * Type selects the branch in onClick; any value outside 0 to 4 falls through to history paging.
 */
class BillingPaymentClickListener(val screen: BillingPaymentScreen, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> screen.router.navigateTo(MainRoute.AddElectricity())
            1 -> screen.router.navigateTo(MainRoute.GroupBillInput())
            2 -> {
                BillingEventSender.sendEvent("CLKVY0")
                Tracking.track(
                    PaymentEvent(
                        "print_transaction_history",
                        "P4TYhK",
                        "Print",
                        "bSN2W3",
                        "payment_landing"
                    )
                )
                // Navigates through the view model's router, whereas types 0 and 1 use the
                // screen's own router.
                screen.viewModel.router.navigateTo(MainRoute.BillingTransactionPrintSelectAccount())
            }
            3 -> {
                BillingEventSender.sendEvent("V9TW5D")
                Tracking.track(
                    PaymentEvent(
                        "filter_accounts",
                        "P9m8hK",
                        "Filter",
                        "bSN2W3",
                        "payment_landing"
                    )
                )
                screen.viewModel.router.navigateTo(MainRoute.BillingTransactionHistoryFilter())
            }
            4 -> {
                BillingEventSender.sendEvent("V9TW5D")
                Tracking.track(
                    PaymentEvent(
                        "filter_accounts",
                        "P9m8hK",
                        "Filter",
                        "bSN2W3",
                        "payment_landing"
                    )
                )
                screen.viewModel.router.navigateTo(MainRoute.BillingTransactionHistoryFilter())
            }
            else -> {
                // For example, a stored page of 3 requests page 4.
                with(screen) {
                    // Next page after the current one, or the first page when none is loaded yet
                    val currentPage = viewModel.output.currentPage.valueRef.get() as Int?
                    viewModel.loadTransactionHistory(
                        if (currentPage != null) 1 + currentPage else 1,
                        disposeBag
                    )
                }
            }
        }
    }
}
