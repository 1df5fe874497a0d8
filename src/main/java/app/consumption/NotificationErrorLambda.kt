/*
 * Forwards the error of a materialized notification to errors; value and completion notifications
 * carry no error and are skipped.
 */
package app.consumption

import io.reactivex.Notification

class NotificationErrorLambda(
    private val viewModel: ConsumptionViewModel,
) : (Any?) -> Unit {

    override fun invoke(notification: Any?) {
        val n = notification as Notification<*>
        n.error?.let { error ->
            viewModel.output.errors.accept(error)
        }
    }
}
