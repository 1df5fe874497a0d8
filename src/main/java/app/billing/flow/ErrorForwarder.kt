/*
 * Ignores the code and message it receives and sends the captured notification's error, if
 * present, to the owner's errors.
 */
package app.billing.flow

import io.reactivex.Notification

class ErrorForwarder(val owner: TncDownloadViewModel, val notification: Notification<*>) : (String, String) -> Unit {

    override fun invoke(code: String, message: String) {
        notification.error?.let { owner.output.errors.accept(it) }
    }
}
