/*
 * Emits the code as an Int, then hides the indicator; toInt throws on non-numeric codes.
 */
package app.login.flow

class ErrorCodeParser(
    private val contactModel: ProfileSetupViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, extra: String?) {
        contactModel.profileSetupOutput.errorCodeOutput.accept(code.toInt())
        contactModel.activityIndicator.hide()
    }
}
