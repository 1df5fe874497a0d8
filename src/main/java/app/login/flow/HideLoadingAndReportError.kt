/*
 * Does the same as ErrorCodeHandler, but first releases the activity indicator so the loading
 * state ends with the error.
 */
package app.login.flow

class HideLoadingAndReportError(
        private val viewModel: ExpressLoginController

) : (String, String?) -> Unit {

    override fun invoke(code: String, unused: String?) {
        viewModel.activityIndicator.release()
        viewModel.output.errorCode.accept(code)
    }
}
