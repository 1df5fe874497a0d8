/*
 * Acts only on error notifications: it stops the activity indicator, then pushes the error to the
 * errors output, and ignores all other notifications.
 */
package app.action

import io.reactivex.Notification

class ErrorNotifyAction(
    private val presenter: MyServicesViewModel
) : (Notification<*>) -> Unit {

    override fun invoke(notification: Notification<*>) {
        notification.error?.let {
            presenter.activityIndicator.stop()
            presenter.output.errors.accept(it)
        }
    }
}
