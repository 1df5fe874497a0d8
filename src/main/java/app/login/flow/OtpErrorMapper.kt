/*
 * Maps OTP error codes to profile-setup error output. Only OtpMaxAttemptReachedMobile passes
 * through; every other code becomes InvalidPhoneWhenUpdateProfile, and both are emitted as Int.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode

internal class OtpErrorMapper(
    private val contactModel: ProfileSetupViewModel
) : (String, String?) -> Unit {
    override fun invoke(code: String, extra: String?) {
        if (code == ErrorCode.OtpMaxAttemptReachedMobile.code) {
            contactModel.profileSetupOutput.errorCodeOutput.accept(ErrorCode.OtpMaxAttemptReachedMobile.code.toInt())
        } else {
            contactModel.profileSetupOutput.errorCodeOutput.accept(ErrorCode.InvalidPhoneWhenUpdateProfile.code.toInt())
        }
    }
}
