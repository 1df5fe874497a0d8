/*
 * Publishes only the stored notification's error to errors; both string arguments are ignored and
 * nothing is cleared.
 */
package app.consumption

import io.reactivex.Notification

class ErrorOnlyLambda(
    private val viewModel: ConsumptionViewModel,
    private val notification: Notification<*>,
) : (String, String) -> Unit {
    override fun invoke(t1: String, t2: String) {
        val error = notification.error
        viewModel.output.errors.accept(error)
    }
}
