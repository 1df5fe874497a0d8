/*
 * Sends the code to showErrorHandler and drops the message; the overlay is not released.
 */
package app.electricity.bp

class ErrorCodeForwarder(private val viewModel: AddServiceViewModel) : Function2<String, String, Unit> {
    override fun invoke(code: String, message: String) {
        viewModel.output.showErrorHandler.accept(code)
    }
}
