/*
 * Pushes the error carried by the captured Notification onto FpsPaymentViewModel's errors relay,
 * ignoring both strings; a notification without an error emits nothing.
 */
package app.billing.flow

import io.reactivex.Notification

class ErrorCallback(val owner: FpsPaymentViewModel, val notification: Notification<*>) : (String, String) -> Unit {
    override fun invoke(anonymousParameter0: String, anonymousParameter1: String) {
        this@ErrorCallback.notification.error?.let { this.owner.output.errors.accept(it) }
    }
}
