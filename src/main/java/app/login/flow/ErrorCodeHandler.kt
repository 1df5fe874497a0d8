/*
 * Publishes the given code to the errorCode output and ignores the second argument.
 */
package app.login.flow

class ErrorCodeHandler(
        private val viewModel: ExpressLoginController

) : (String, String?) -> Unit {

    override fun invoke(code: String, unused: String?) {
        viewModel.output.errorCode.accept(code)
    }
}
