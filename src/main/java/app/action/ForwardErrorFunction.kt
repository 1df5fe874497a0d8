/*
 * Forwards only error notifications to the presenter's error consumer; value and completion
 * notifications carry a null error and are ignored.
 */
package app.action

import io.reactivex.Notification

internal class ForwardErrorFunction(private val presenter: HomePresenter) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        val error = notification.error
        if (error != null) {
            presenter.callbacks.errorConsumer.accept(error)
        }
    }
}
