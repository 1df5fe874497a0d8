/*
 * Passes an error code to the EmailVerifyViewModel's errorCode output and drops the message.
 */
package app.login.flow

class SecondaryCodeHandler(
    val presenter: EmailVerifyViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        presenter.output.errorCode.accept(code)
    }
}
