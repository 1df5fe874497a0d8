/*
 * Reports the error held by the stored notification, then publishes an empty rate category list
 * for CHILD view mode; both string arguments are ignored.
 */
package app.consumption

import app.consumption.components.ConsumptionViewMode
import io.reactivex.Notification

class ChildErrorLambda(
    private val viewModel: ConsumptionViewModel,
    private val notification: Notification<*>,
) : (String, String) -> Unit {
    override fun invoke(t1: String, t2: String) {
        viewModel.output.errors.accept(notification.error)
        viewModel.output.consumptionRateCategoryInfo.accept(
            Pair(ConsumptionViewMode.CHILD, emptyList())
        )
    }
}
