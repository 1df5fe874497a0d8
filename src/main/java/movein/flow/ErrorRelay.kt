/*
 * Forwards only an error notification's throwable to the move-in error relay; other notifications
 * are dropped.
 */
package movein.flow

import movein.MoveInViewModel

import io.reactivex.Notification

class ErrorRelay(
    private val owner: MoveInViewModel,
) : Function1<Notification<*>, Unit> {

    override fun invoke(notification: Notification<*>) {
        notification.error?.let {
            onError -> owner.output.errorRelay.accept(onError)
        }
    }
}
