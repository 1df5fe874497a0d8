/*
 * Returns true only when the section state is Bill and the bill flag is exactly false; a null flag
 * gives false.
 */
package app.consumption

class BillModeCheck(private val viewModel: ConsumptionHistoryViewModel) : Function1<Unit, Boolean> {

    override fun invoke(it: Unit): Boolean {
        return viewModel.output.sectionState.ref.get() == DurationControl.Bill && viewModel.output.billFlag.ref.get() == false
    }

}
