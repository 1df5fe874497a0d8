package app.login.flow

/** Forwards an error code to the output's error relay. */
class ForwardCodeHandler(val owner: ForgetIdViewModel) : (String, String?) -> Unit {
    /**
     * The message argument is dropped, and only the code reaches showErrorHandler.
     */
    override fun invoke(code: String, message: String?) {
        owner.output.showErrorHandler.accept(code)
    }
}
