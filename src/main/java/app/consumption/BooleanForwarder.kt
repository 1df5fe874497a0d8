/*
 * Forwards each Boolean to the view model's kWhTrigger relay.
 */
package app.consumption

class BooleanForwarder(
    private val savingViewModel: ConsumptionHistoryViewModel
) : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
        savingViewModel.output.kWhTrigger.accept(bool)
    }
}
