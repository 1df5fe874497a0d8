package app.billing.flow

/**
 * Forwards the state of the first agreement checkbox
 * to the output
 *
 * @param formViewModel used to accept boolean value
 */

class AgreeCheckboxOneConsumer(
	private val formViewModel: FormViewModel
) : (Boolean) -> Unit {
	override fun invoke(checked: Boolean) {
		formViewModel.run {
			// Forwards the value unchanged, with no validation.
			output.checkResultOne.accept(checked)
		}
	}
}
