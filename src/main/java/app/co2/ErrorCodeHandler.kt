/*
 * Passes only the error code to the view model's error-display relay.
 */
package app.co2

class ErrorCodeHandler(private val viewModel: HallOfFameViewModel) : (String, String) -> Unit {
    override operator fun invoke(code: String, errMsg: String) {
        viewModel.output.showErrorHandler.accept(code)
    }
}
