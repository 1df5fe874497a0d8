/*
 * Sends a notification's error to the view model's errors relay, and ignores value and completion
 * notifications.
 */
package app.co2

import io.reactivex.Notification

class ErrorHandler(private val viewModel: HallOfFameViewModel): (Notification<*>) -> Unit {
    override operator fun invoke(response: Notification<*>) {
        if (response.getError() != null) {
            viewModel.output.errors.accept(response.getError()!!)
        }
    }
}
