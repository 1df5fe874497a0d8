package app.login.flow

/** Forwards the error code of a failed eligibility request to the screen's error output. */
internal class AuthErrorHandler(
    private val presenter: LoginSendOtp
) : (String, String?) -> Unit {
    override fun invoke(code: String, extra: String?) {
        presenter.outputs.stringErrorRelay.accept(code)
    }
}
