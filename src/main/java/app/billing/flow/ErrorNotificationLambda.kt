/*
 * Relays the error of a failed Notification to the view model's errors output; null or non-error
 * notifications are ignored.
 */
package app.billing.flow

import io.reactivex.Notification

internal class ErrorNotificationLambda<T>(
    private val owner: ChildAccountSearchViewModel,
) : (Notification<T>?) -> Unit {
    override fun invoke(notification: Notification<T>?) {
        val error = notification?.error
        if (error != null) {
            owner.output.errors.accept(error)
        }
    }
}
