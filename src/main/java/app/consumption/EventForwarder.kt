/*
 * Forwards each selected ConsumptionSection to the durationTrigger relay.
 */
package app.consumption

class EventForwarder(
    private val savingViewModel: ConsumptionHistoryViewModel
) : (ConsumptionSection) -> Unit {
    override fun invoke(event: ConsumptionSection) {
        savingViewModel.output.durationTrigger.accept(event)
    }
}
