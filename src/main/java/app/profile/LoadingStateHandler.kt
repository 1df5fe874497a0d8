/*
 * Drives the post-login activity indicator from a stream event, with the action chosen by kind.
 * Kinds 0, 2, 4 and 6 acquire it, while kinds 1, 3 and 5 and every other kind release it. The
 * value itself is only cast, never read: kinds 0 and 2 expect Unit, kinds 4 and 6 expect Int, and
 * releasing kinds expect a Notification. A value of the wrong type throws on the cast.
 */
package app.profile

import io.reactivex.Notification

class LoadingStateHandler(
    private val presenter: PostLoginViewModel,
    private val kind: Int
    ) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fun invoke(unit: kotlin.Unit): kotlin.Unit = presenter.activityIndicator.acquire()
                return invoke(value as kotlin.Unit)
            }
            1 -> {
                fun invoke(notification: Notification<*>): kotlin.Unit = presenter.activityIndicator.release()
                return invoke(value as Notification<*>)
            }
            2 -> {
                fun invoke(unit: kotlin.Unit): kotlin.Unit = presenter.activityIndicator.acquire()
                return invoke(value as kotlin.Unit)
            }
            3 -> {
                fun invoke(notification: Notification<*>): kotlin.Unit = presenter.activityIndicator.release()
                return invoke(value as Notification<*>)
            }
            4 -> {
                fun invoke(number: Int): kotlin.Unit = presenter.activityIndicator.acquire()
                return invoke(value as Int)
            }
            5 -> {
                fun invoke(notification: Notification<*>): kotlin.Unit = presenter.activityIndicator.release()
                return invoke(value as Notification<*>)
            }
            6 -> {
                fun invoke(number: Int): kotlin.Unit = presenter.activityIndicator.acquire()
                return invoke(value as Int)
            }
            else -> {
                fun invoke(notification: Notification<*>): kotlin.Unit = presenter.activityIndicator.release()
                return invoke(value as Notification<*>)
            }
        }
    }
}
