/*
 * Parses the error code to an Int and pushes it to the profile setup errorCode output; non-numeric
 * text makes toInt throw.
 */
package app.login.flow

internal class CodeParsedHandler(
    private val owner: ProfileSetupViewModel
) : (String, String?) -> Unit {
    override fun invoke(errorCode: String, errorType: String?) {
        owner.profileSetupOutput.errorCode.accept(errorCode.toInt())
    }
}
