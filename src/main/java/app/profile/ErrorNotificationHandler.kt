/*
 * Forwards only the error notifications from a materialized stream to the view model's output
 * error relay, and ignores all others.
 */
package app.profile

import io.reactivex.Notification

class ErrorNotificationHandler(private val owner: BillingEmailViewModel) : (Notification<Any?>) -> Unit {
    override fun invoke(notification: Notification<Any?>) {
        val nextValue = notification
        nextValue.error?.let {
            owner.output.error.accept(it)
        }
    }
}
