/*
 * Publishes the throwable from a materialized notification to the owner's errors output; value and
 * completion notifications carry none and are ignored.
 */
package app.profile

import io.reactivex.Notification

internal class ErrorNotificationLambda(
    private val owner: AccountManageViewModel
) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        val error = notification.error
        if (error != null) {
            owner.output.errors.accept(error)
        }
    }
}
