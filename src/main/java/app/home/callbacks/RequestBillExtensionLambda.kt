/*
 * Records a bill extension request for analytics: two coded events, then one tracked payment
 * event; the shared instance holds no state, so it can be reused.
 */
package app.home.callbacks

import actions.PaymentEvent
import analytics.event.Tracking

class RequestBillExtensionLambda : (Unit) -> Unit {
    companion object {
        val instance = RequestBillExtensionLambda()
    }

    override fun invoke(p1: Unit) {
        analytics.event.BillingEventSender.sendEvent("3J6R2O")
        analytics.event.BillingEventSender.sendEvent("I2DQ4H")
        Tracking.track(PaymentEvent("request_for_bill_extension", "7rTyj4", "Request for bill extension", "bwH2e3", "payment_landing_details"))
    }
}
