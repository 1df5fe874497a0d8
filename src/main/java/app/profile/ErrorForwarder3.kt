/*
 * Forwards a notification's error, if it has one, to the account-manage error subject; value and
 * completion notifications are ignored.
 */
package app.profile

import io.reactivex.Notification

class ErrorForwarder3(private val presenter: AccountManageViewModel) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        notification.error?.let {
            presenter.output.errorSubject.accept(it)
        }
    }
}
