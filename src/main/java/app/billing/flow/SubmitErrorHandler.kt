/*
 * Publishes a group bill submission error code on output.submitError, ignoring the second
 * argument.
 */
package app.billing.flow

class SubmitErrorHandler(val viewModel: FormViewModel) : (String, String)->Unit {
	override fun invoke(code: String, p2: String) {
		viewModel.output.submitError.accept(code)
	}
}
