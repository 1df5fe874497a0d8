/*
 * Pushes each code and optional message, paired, onto the presenter's errors relay.
 */
package app.login.flow

class ErrorCodeMessageAcceptor(
    private val presenter: ResendOtpViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        presenter.output.errors.accept(Pair(code, message))
    }
}
