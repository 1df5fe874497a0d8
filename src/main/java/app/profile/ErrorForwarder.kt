/*
 * Forwards a notification's error to the profile errors output; value and completion notifications
 * publish nothing.
 */
package app.profile

import io.reactivex.Notification

class ErrorForwarder(
    private val viewModel: ProfileViewModel,
) : (Notification<*>) -> Unit {
    override fun invoke(it: Notification<*>) {
        it.error?.let {
            viewModel.output.errors.accept(it)
        }
    }
}
