package app.dashboard

/**
 * Passes an error code and message on as the submit result.
 */
class ErrorCodeHandler(private val viewModel: RenewableViewModel) :
        (String, String) -> Unit {
    override fun invoke(code: String, message: String) {

        // code must be numeric; toInt() throws NumberFormatException otherwise.
        viewModel.output.submitResult.accept(Pair(code.toInt(), message))

    }


}
