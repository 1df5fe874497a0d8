/*
 * Passes only an error notification's throwable to the preferences error relay; value and
 * completion notifications are dropped.
 */
package movein.flow

import io.reactivex.Notification

class ErrorForwarder(
    private val owner: MoveInPreferencesViewModel,
) : Function1<Notification<*>, Unit> {

    override fun invoke(notification: Notification<*>) {
        notification.error?.let {
            onError -> owner.outputs.errorRelay.accept(onError)
        }
    }
}
