/*
 * Discards its two string arguments and emits the stored notification's error on the view model's
 * error output.
 */
package app.consumption

import io.reactivex.Notification

internal class ErrorForwarderAlt(private val viewModel: SavingViewModel,
                                 private val notification: Notification<*>) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = this.viewModel.output.error
        .accept(this.notification.error)
}
