package app.dashboard

import io.reactivex.Notification

/** Forwards pick list errors. */
class PickListErrorHandler(
    private val owner: RenewableViewModel
) : Function1<Notification<*>, Unit> {
    /** Forwards the pick list error. */
    override fun invoke(notification: Notification<*>) {
        // Shares output.error with the other requests, so the error's source is not distinguished.
        notification.error?.let { owner.output.error.accept(it) }
    }
}
