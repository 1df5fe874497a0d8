/*
 * Pushes the error code to the login flow's errorCode output and then releases the activity
 * indicator; the message is ignored.
 */
package app.login.flow

internal class CodeHandler(
    private val owner: LoginFlowViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        owner.output.errorCode.accept(code)
        owner.activityIndicator.release()
    }
}
