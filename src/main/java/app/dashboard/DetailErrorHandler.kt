/*
 * Pushes a materialized notification's error to the owner's error output, ignoring value and
 * completion notifications.
 */
package app.dashboard

import io.reactivex.Notification

/** Forwards errors. */
class DetailErrorHandler(
    private val owner: RenewableViewModel
) : Function1<Notification<*>, Unit> {
    /** Forwards an error. */
    override fun invoke(notification: Notification<*>) {
        notification.error?.let { owner.output.error.accept(it) }
    }
}
