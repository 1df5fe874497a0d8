/*
 * Forwards each submit-in-progress flag to the form view model's output.submitLoading relay.
 */
package app.billing.flow

class SubmitLoadingHandler(val viewModel: FormViewModel) : (Boolean)->Unit {
	override fun invoke(p1: Boolean) {
		viewModel.output.submitLoading.accept(p1)
	}
}
