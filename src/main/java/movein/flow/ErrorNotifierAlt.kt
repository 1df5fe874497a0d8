/*
 * Forwards only error notifications to the view model's error output; values and completion do
 * nothing.
 */
package movein.flow

import movein.MoveInViewModel

import io.reactivex.Notification

class ErrorNotifierAlt (
    private val presenter: MoveInViewModel
) : (Notification<*>) -> Unit {

    override fun invoke(it: Notification<*>) {
        it.error?.let { error -> presenter.output.error.accept(error) }
    }

}
