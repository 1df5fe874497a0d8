/*
 * Forwards only error notifications to the errors output; value and completion notifications carry
 * no error and are skipped.
 */
package app.billing.flow

import io.reactivex.Notification

class ErrorNotificationHandler2(
    private val owner: TncDownloadViewModel
) : Function1<Notification<*>, Unit> {

    override fun invoke(notification: Notification<*>) {
        val error = notification.error ?: return
        owner.output.errors.accept(error)
    }
}
