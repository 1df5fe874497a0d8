/*
 * Sends an analytics event and sets "PPS" as the payment method, ignoring the paired Unit values.
 */
package app.billing.flow

import analytics.event.BillingEventSender

class PpsOnClick (private val parent: PpsPaymentViewModel) : (Pair<Unit, Unit>) -> Unit {
    override fun invoke(_ptr: Pair<Unit, Unit>) {
        BillingEventSender.sendEvent("I0K5UR")
        parent.output.paymentMethod.accept("PPS")
    }
}
