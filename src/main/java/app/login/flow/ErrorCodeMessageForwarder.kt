/*
 * Like ErrorCodeMessageAcceptor, pushes each code-and-message pair onto the owner's errors relay.
 */
package app.login.flow

class ErrorCodeMessageForwarder(
    private val owner: ResendOtpViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        owner.output.errors.accept(Pair(code, message))
    }
}
