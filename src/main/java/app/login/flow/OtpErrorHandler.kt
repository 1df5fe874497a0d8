/*
 * Maps an OTP error code onto codeErrorRelay. OtpMaxAttemptReachedEmail passes through as an
 * integer, and every other code becomes InvalidEmailWhenUpdateProfile.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode

class OtpErrorHandler(private val editPresenter: ProfileSetupViewModel) : (String, String?) -> Unit {
  /**
   * The second argument is never read.
   */
  override fun invoke(code: String, ignored: String?) {
    if (code == ErrorCode.OtpMaxAttemptReachedEmail.code) {
      editPresenter.profileSetupOutput.codeErrorRelay.accept(ErrorCode.OtpMaxAttemptReachedEmail.code.toInt())
    } else {
      editPresenter.profileSetupOutput.codeErrorRelay.accept(ErrorCode.InvalidEmailWhenUpdateProfile.code.toInt())
    }
  }
}
