/*
 * Releases the overlay before sending the error code to showErrorHandler, ignoring the message;
 * StepActionHandler index 4 uses it.
 */
package app.electricity.bp

class LoadingErrorForwarder(private val viewModel: AddServiceViewModel) : Function2<String, String, Unit> {
    override fun invoke(code: String, message: String) {
        viewModel.activityIndicator.release()
        viewModel.output.showErrorHandler.accept(code)
    }
}
