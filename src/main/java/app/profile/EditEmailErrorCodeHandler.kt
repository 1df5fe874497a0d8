/*
 * Forwards an error code to the coordinator's error display and ignores the message.
 */
package app.profile

class EditEmailErrorCodeHandler(
    private val owner: LoginOtpCoordinator
) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        owner.output.showErrorHandler.accept(code)
    }
}
