/*
 * Returns paging to the first page, refreshes the previous button and disables the next button.
 * The Boolean value is ignored.
 */
package app.consumption

class StateResetLambda(private val viewModel: ConsumptionHistoryViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.pageStart = 0
        viewModel.output.prevButtonEnabled.accept(viewModel.isPageIndexInvalid())
        viewModel.output.nextButtonEnabled.accept(false)
    }
}
