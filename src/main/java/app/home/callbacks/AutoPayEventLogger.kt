/*
 * Records an auto-pay setup action by sending one tracking event and then one billing event on
 * each call; the shared instance lets callers reuse one object, since it has no fields.
 */
package app.home.callbacks

import actions.PaymentEvent
import analytics.event.BillingEventSender
import analytics.event.Tracking

class AutoPayEventLogger : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        Tracking.track(
            PaymentEvent(
                "set_up_auto_pay",
                "6gtHob",
                "Set up auto pay",
                "bwH2e3",
                "payment_landing_details"
            )
        )
        BillingEventSender.sendEvent("XSH46K")
    }

    companion object {
        val instance: AutoPayEventLogger = AutoPayEventLogger()
    }
}
