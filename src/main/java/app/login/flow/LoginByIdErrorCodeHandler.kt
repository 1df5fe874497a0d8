/*
 * Publishes the error code and releases the progress overlay; the second argument is ignored.
 */
package app.login.flow

class LoginByIdErrorCodeHandler(val owner: LoginByIdViewModel) : (String, String?) -> Unit {
    override fun invoke(code: String, unused: String?) {
        owner.loginByIdBtnOutput.errorCode.accept(code)
        owner.activityIndicator.release()
    }
}
