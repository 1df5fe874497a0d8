/*
 * Forwards only the error notifications from a materialized stream to the presenter's error relay,
 * and drops next and complete notifications.
 */
package app.profile

import io.reactivex.Notification

class ErrorForwardHandler(private val owner: ConfirmEmailPresenter) : (Notification<Any?>) -> Unit {
    override fun invoke(notification: Notification<Any?>) {
        val nextValue = notification
        nextValue.error?.let {
            owner.state.error.accept(it)
        }
    }
}
