/*
 * Forwards only a materialized notification's error to the owner's error output.
 */
package app.dashboard

import io.reactivex.Notification

/** Forwards errors. */
class ListErrorHandler(
    private val owner: RenewableViewModel
) : Function1<Notification<*>, Unit> {
    override fun invoke(notification: Notification<*>) {
        notification.error?.let { owner.output.error.accept(it) }
    }
}
