/*
 * Passes an error code to the host's errorCode output and ignores the message.
 */
package app.login.flow

class CodeSubscriber(
    val host: MoveInAddressViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        val b = host
        b.output.errorCode.accept(code)
    }
}
