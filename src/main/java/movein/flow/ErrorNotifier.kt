/*
 * Passes a notification's error to the view model's error output; value and completion
 * notifications are ignored.
 */
package movein.flow

import movein.MoveInViewModel

import io.reactivex.Notification

class ErrorNotifier(
    private val presenter: MoveInViewModel
) : (Notification<*>) -> Unit {

    override fun invoke(it: Notification<*>) {
        it.error?.let { error -> presenter.output.error.accept(error) }
    }

}
