/*
 * Publishes an error's message, empty if absent, and stops the activity indicator for every
 * notification.
 */
package app.profile

import io.reactivex.Notification

class NotificationErrorHandler(
    private val viewModel: BillingEmailViewModel2,
) : (Notification<*>) -> Unit {
    override fun invoke(it: Notification<*>) {
        it.error?.let {
            viewModel.output.errors.accept(it.message ?: "")
        }
        viewModel.activityIndicator.stop()
    }
}
