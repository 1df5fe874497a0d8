/*
 * Forwards the code string to the view model's error-code relay.
 */
package app.login.flow

class VerifyCodeLambda(private val viewModel: ForgotPasswordViewModel) : (String, String?) -> Unit {
    override fun invoke(code: String, type: String?) {
        viewModel.output.errorCode.accept(code)
    }
}
