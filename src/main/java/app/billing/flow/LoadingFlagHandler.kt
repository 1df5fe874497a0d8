/*
 * Forwards each loading flag it receives to the form view model's output.loading relay.
 */
package app.billing.flow

class LoadingFlagHandler(val viewModel: FormViewModel) : (Boolean)->Unit {
	override fun invoke(p1: Boolean) {
		viewModel.output.loading.accept(p1)
	}
}
