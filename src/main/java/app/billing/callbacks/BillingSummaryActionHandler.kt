/*
 * Dispatches a billing summary row action by its string name: pay bill, view group bill or view
 * details. Pay bill and view details each send a billing event and a payment_landing PaymentEvent
 * before navigating, and view group bill sends nothing. Every navigation needs the row's ca, so
 * when ca is null those two actions still record analytics but no screen opens. Any other action
 * name is ignored.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import actions.PaymentEvent
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

class BillingSummaryActionHandler(private val screen: BillingPaymentScreen) : (BillingSummaryCAModel, String) -> Unit {
    override fun invoke(item: BillingSummaryCAModel, action: String) {
            when (action) {
                "PayBill" -> {
                    BillingEventSender.sendEvent("4HD6SY")

                    Tracking.track(
                        PaymentEvent(
                            "pay_bill",
                            "adsMhK",
                            "Pay bill",
                            "bSN2W3",
                            "payment_landing"
                        )
                    )

                    // Pay bill and view details navigate through the view model's router, while
                    // view group bill uses the screen's own router.
                    item.ca?.let { accountNo: String ->
                        screen.viewModel.router.navigate(MainRoute.BillingPayBill(accountNo))
                    }
                }

                "ViewGroupBill" -> {
                    item.ca?.let {
                        screen.router.navigate(
                            MainRoute.GroupBillDetail(
                                it
                            )
                        )
                    }
                }

                "ViewDetails" -> {
                    BillingEventSender.sendEvent("YX1QMR")
                    Tracking.track(
                        PaymentEvent(
                            "view_details",
                            "PQshhK",
                            "View details",
                            "bSN2W3",
                            "payment_landing"
                        )
                    )

                    // A missing bannerCategory is passed as an empty string.
                    item.ca?.let {
                        screen.viewModel.router.navigate(
                            MainRoute.ElecBillView(
                                it, item.bannerCategory ?: ""
                            )
                        )
                    }
                }

                else -> {
                }
            }
    }
}
