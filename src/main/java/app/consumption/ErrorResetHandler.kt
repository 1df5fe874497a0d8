/*
 * Ignores both string arguments. It publishes the error captured at construction, then resets the
 * view to BT_LPT mode with an empty list.
 */
package app.consumption

import app.consumption.components.ConsumptionViewMode

class ErrorResetHandler(private val billingModel: ConsumptionViewModel, private val error: Throwable) : Function2<String, String, Unit> {

    override fun invoke(p1: String, p2: String) {
        billingModel.output.error.accept(error)
        billingModel.output.modeAndEmpty.accept(Pair(ConsumptionViewMode.BT_LPT, emptyList()))
    }

}
