/*
 * Ignores the list and returns the view model's current page.
 */
package app.consumption

class ReloadTriggerLambda(private val viewModel: ConsumptionHistoryViewModel) : (List<*>) -> Any {
    override fun invoke(list: List<*>): Any {
        return viewModel.getCurrentPage()
    }
}
