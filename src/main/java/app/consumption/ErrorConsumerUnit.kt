/*
 * Same behaviour as ErrorConsumer: publishes the captured notification's error and ignores both
 * string arguments.
 */
package app.consumption

import io.reactivex.Notification

class ErrorConsumerUnit(
    private val viewModel: ConsumptionHistoryViewModel,
    private val notification: Notification<*>
) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        viewModel.output.errors.accept(notification.error)
    }
}
