package app.billing.flow

/**
 * Shows Error code
 *
 * @param viewModel used to accept error code as string
 */
class ErrorCodeConsumer(
	private val viewModel: TerminateGroupBillViewModel
) : (String, String) -> Unit {
	/**
	 * Only the code is shown; the second argument is ignored.
	 */
	override fun invoke(code: String, unused: String) {

		/**
		 *  Shows the returning error code
		 */
		viewModel.outputs.showError.accept(code)
	}
}
