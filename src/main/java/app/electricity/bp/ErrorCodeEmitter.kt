/*
 * Forwards an error code to showErrorHandler, ignoring the message and leaving the overlay alone.
 */
package app.electricity.bp

class ErrorCodeEmitter(private val viewModel: AddServiceViewModel) : Function2<String, String, Unit> {
    override fun invoke(it: String, message: String) {
        viewModel.output.showErrorHandler.accept(it)
    }
}
