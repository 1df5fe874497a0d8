/*
 * Releases the overlay, then sends the error code to showErrorHandler, ignoring the message;
 * StepActionHandler index 2 uses it.
 */
package app.electricity.bp

class LoadingErrorEmitter(private val viewModel: AddServiceViewModel) : Function2<String, String, Unit> {
    override fun invoke(code: String, message: String) {
        viewModel.activityIndicator.release()
        viewModel.output.showErrorHandler.accept(code)
    }
}
