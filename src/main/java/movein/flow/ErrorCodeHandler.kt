/*
 * Forwards an error code to the view model's errorCode output and ignores the second argument.
 */
package movein.flow

import movein.MoveInViewModel

internal class ErrorCodeHandler(
    private val viewModel: MoveInViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, unused: String?) {
        viewModel.output.errorCode.accept(code)
    }
}
