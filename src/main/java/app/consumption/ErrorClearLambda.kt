/*
 * Publishes the stored notification's error, then an empty contract list; both string arguments
 * are ignored.
 */
package app.consumption

import io.reactivex.Notification

class ErrorClearLambda(
    private val viewModel: ConsumptionViewModel,
    private val notification: Notification<*>,
) : (String, String) -> Unit {
    override fun invoke(t1: String, t2: String) {
        val error = notification.error
        viewModel.output.errors.accept(error)
        viewModel.output.contractList.accept(emptyList())
    }
}
