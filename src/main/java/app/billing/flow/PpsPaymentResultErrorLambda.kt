/*
 * Checks each materialized notification and forwards only an error's throwable to the result
 * screen's error relay; value and completion notifications are dropped.
 */
package app.billing.flow

import io.reactivex.Notification
import kotlin.jvm.internal.Lambda

class PpsPaymentResultErrorLambda(val owner: PpsPaymentResultViewModel) : Lambda<Unit>(1), Function1<Notification<*>, Unit> {
    override fun invoke(notification: Notification<*>) {
        (notification.error)?.also { owner.output.error.accept(it) }
    }
}
