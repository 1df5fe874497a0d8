/*
 * Publishes the given code to the verifyCode output and ignores the second argument.
 */
package app.login.flow

class SendCodeHandler(
        private val host: MoveInAddressViewModel

) : (String, String?) -> Unit {

    override fun invoke(code: String, unused: String?) {
        host.output.verifyCode.accept(code)
    }
}
