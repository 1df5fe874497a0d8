/*
 * Sends a materialized notification's error to the owner's error output; value and completion
 * notifications are dropped.
 */
package app.dashboard

import io.reactivex.Notification

/** Relays FIT data retrieval errors. */
class ErrorForwarder3(
    private val owner: RenewableViewModel
) : Function1<Notification<*>, Unit> {
    override fun invoke(notification: Notification<*>) {
        notification.error?.let { owner.output.error.accept(it) }
    }
}
