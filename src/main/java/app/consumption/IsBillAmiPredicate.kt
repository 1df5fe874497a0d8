/*
 * Gates events on the current trigger states. It is true only when the duration is Bill and the
 * kWh trigger is true; the Unit input is ignored.
 */
package app.consumption

class IsBillAmiPredicate(private val viewModel: ConsumptionHistoryViewModel) : (Unit) -> Boolean {
    override fun invoke(unit: Unit): Boolean {
        return viewModel.output.durationTrigger.state.get() == DurationControl.Bill &&
            viewModel.output.kWhTrigger.state.get() == true
    }
}
