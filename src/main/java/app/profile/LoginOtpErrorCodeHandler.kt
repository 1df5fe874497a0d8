/*
 * Publishes the first argument as the OTP error message; the second is ignored.
 */
package app.profile

class LoginOtpErrorCodeHandler(
    private val viewModel: LoginOtpCoordinator,
) : (String, String) -> Unit {
    override fun invoke(code: String, new: String) = viewModel.output.errorMessage.accept(code)
}
