/*
 * Forwards the received code to the view model's authCode relay and ignores the state argument.
 */
package app.login.flow

internal class AuthCodeHandler(private val owner: BiometricLoginViewModel) : (String, String?) -> Unit {
    override fun invoke(code: String, state: String?) {
        owner.output.authCode.accept(code)
    }
}
