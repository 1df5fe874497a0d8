/*
 * Ignores both string arguments and pushes the captured notification's error to the saving view
 * model's error output.
 */
package app.consumption

import io.reactivex.Notification

internal class ErrorForwarder3(private val viewModel: SavingViewModel,
                                 private val notification: Notification<*>) : (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) = this.viewModel.output.error
            .accept(this.notification.error)
}
