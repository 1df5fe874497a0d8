/*
 * Forwards an error code unchanged to showErrorHandler; the extra argument is ignored.
 */
package app.login.flow

internal class ErrorCodeForwarder(
    private val loginModel: LoginFlowViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, extra: String?) {
        loginModel.output.showErrorHandler.accept(code)
    }
}
