/*
 * On each emission, first sends a billing analytics event with a fixed code, then sets the
 * payment-method relay to a fixed method name.
 */
package app.billing.flow

import analytics.event.BillingEventSender
import kotlin.jvm.internal.Lambda

class WechatPaymentLambda(val owner: PpsPaymentViewModel) : Lambda<Unit>(1), Function1<Unit?, Unit> {
    override fun invoke(it: Unit?) {
        BillingEventSender.sendEvent("PPG7Q5")
        owner.output.paymentMethod.accept("WechatPay")
    }
}
