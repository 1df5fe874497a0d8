/*
 * Sends a Notification's error to the host's error output; non-error notifications are ignored.
 */
package app.billing.flow

import io.reactivex.Notification

class ErrorNotificationHandler(val host: PpsPaymentViewModel) : (Notification<*>) -> Unit {
    override fun invoke(event: Notification<*>) {
        event.error?.let { host.output.onError.accept(it) }
    }
}
