/*
 * Unwraps a Notification and forwards its error, when present, to presenter's errors relay; other
 * notifications are dropped.
 */
package app.profile

import io.reactivex.Notification

class ErrorPresenter(private val presenter: AccountManageViewModel) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val error = (p1 as Notification<*>).error
        if (error != null) {
            presenter.output.errors.accept(error)
        }
    }

}
