/*
 * Each call sends one billing event code and then tracks a PaymentEvent built from fixed strings
 * for the set-up-auto-pay action.
 */
package app.billing.callbacks

import actions.PaymentEvent
import analytics.event.BillingEventSender
import analytics.event.Tracking

internal object SetUpAutoPayClickAction : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        BillingEventSender.sendEvent("EOBNDG")
        Tracking.track(
            PaymentEvent(
                "set_up_auto_pay",
                "6gtHob",
                "Set up auto pay",
                "bwH2e3",
                "payment_landing_details"
            )
        )
    }
}
