package app.billing.flow

/**
 * Shows the error code of a failed request
 */
class PpsPaymentErrorCodeHandler(
	private val viewModel: PpsPaymentViewModel
) : (String, String) -> Unit {
	/**
	 * Only the error code is shown; the second argument is ignored.
	 */
	override fun invoke(errorCode: String, unused: String) {
		viewModel.run {
			output.showError.accept(errorCode)
		}
	}
}
