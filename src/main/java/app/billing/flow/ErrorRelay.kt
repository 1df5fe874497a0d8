/*
 * Sends a failed notification's error to TncModel's showErrorHandler; both string arguments are
 * ignored.
 */
package app.billing.flow

import io.reactivex.Notification

class ErrorRelay(private val parent: TncModel, private val notification: Notification<*>) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        val output = parent.output
        notification.error?.let { output.showErrorHandler.accept(it) }
    }
}
