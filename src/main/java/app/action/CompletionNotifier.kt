/*
 * Stops the host's refresher on every notification, whatever its kind.
 */
package app.action

import io.reactivex.Notification

internal class CompletionNotifier(val self: ActionHost) : Function1<Notification<*>, Unit> {
    override fun invoke(it: Notification<*>) {
        self.refresher.stop()
    }
}
