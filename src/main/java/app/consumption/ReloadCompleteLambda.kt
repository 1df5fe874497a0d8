/*
 * After a reload, recomputes whether the previous button is enabled. The list contents are
 * ignored.
 */
package app.consumption

class ReloadCompleteLambda(private val viewModel: ConsumptionHistoryViewModel) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        viewModel.output.prevButtonEnabled.accept(viewModel.isPageIndexInvalid())
    }
}
