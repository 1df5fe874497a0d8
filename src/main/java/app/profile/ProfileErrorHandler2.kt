/*
 * Publishes only the error of a notification to the view model's errors output. Value and
 * completion notifications pass without effect.
 */
package app.profile

import io.reactivex.Notification

class ProfileErrorHandler2(
    private val viewModel: AccountManageViewModel
) : (Notification<*>) -> Unit {
    override fun invoke(p1: Notification<*>) {
        val throwable = p1.error
        if (throwable != null) {
            viewModel.output.errors.accept(throwable)
        }
    }

}
