/*
 * Error-code callback that emits the captured notification's error to the host's error output.
 */
package app.login.flow

import io.reactivex.Notification

class ErrorNotifier(
    val host: MoveInAddressViewModel,
    val notification: Notification<*>
) : (String, String?) -> Unit {
    override fun invoke(status: String, message: String?) {
        val b = host
        // Status and message are ignored. The notification must carry an error, or the !! throws.
        b.output.error.accept(notification.error!!)
    }
}
