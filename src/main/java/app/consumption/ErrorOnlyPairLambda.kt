/*
 * Same effect as ErrorOnlyLambda: the notification's error goes to errors, and both string
 * arguments are unused.
 */
package app.consumption

import io.reactivex.Notification

class ErrorOnlyPairLambda(
    private val viewModel: ConsumptionViewModel,
    private val notification: Notification<*>,
) : (String, String) -> Unit {
    override fun invoke(t1: String, t2: String) {
        val output = viewModel.output

        output.errors.accept(notification.error)
    }
}
