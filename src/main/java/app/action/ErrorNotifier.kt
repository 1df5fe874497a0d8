/*
 * Forwards error notifications to the host's error relay. Value and completion notifications carry
 * no error and are ignored.
 */
package app.action

import io.reactivex.Notification

internal class ErrorNotifier(val self: ActionHost) : Function1<Notification<*>, Unit> {
    override fun invoke(it: Notification<*>) {
        it.error?.let { error -> self.errorState.errorRelay.accept(error) }
    }
}
