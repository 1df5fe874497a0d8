package app.billing.flow

/**
 * Forwards the state of the first agreement checkbox
 * to the output
 *
 * @param viewModel used to accept boolean value
 */
class CheckResultOneConsumer(
	private val viewModel: TerminateGroupBillViewModel
) : (Boolean) -> Unit {
	override fun invoke(checked: Boolean) {
		viewModel.run {
			// Forwards the value unchanged, with no validation.
			outputs.checkResultOne.accept(checked)
		}
	}
}
