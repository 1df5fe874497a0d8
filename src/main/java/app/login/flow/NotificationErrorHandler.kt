/*
 * Handles the error side of a materialized Notification for profile setup, choosing behaviour by
 * the branch given at construction. Branches 0 and 1 push the parsed error code to the setup or
 * language output. Branch 2 and any other value release the activity indicator and map
 * verification codes 3408 and 3407 to alerts or navigation. A non-error notification has a null
 * error, so in the last two branches only the release happens.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

import io.reactivex.Notification

internal class NotificationErrorHandler(
    private val owner: ProfileSetupViewModel,
    private val branch: Int
) : (Notification<*>) -> Unit {
    override fun invoke(notification: Notification<*>) {
        when (branch) {
            0 -> notification.error?.getErrorCode(CodeParsedHandler(owner))
            // Codes must be numeric text, or toInt throws.
            1 -> notification.error?.getErrorCode { errorCode, errorType ->
                owner.profileLanguageOutput.errorCode.accept(errorCode.toInt())
            }
            2 -> {
                owner.activityIndicator.release()
                notification.error?.getErrorCode { errorCode, errorType ->
                    when (errorCode) {
                        "3408" -> {
                            // Clears the leased OTP through copy, keeping the other otpModel
                            // fields.
                            owner.otpModel = owner.otpModel.copy(leaseOtp = "")
                            owner.profileSetupOutput.showAlert.accept(owner.localeRes("error_common_incorrect_verification_code_7_digits"))
                        }
                        "3407" -> {
                            // With a mobile on file, the error opens as a screen; otherwise it
                            // shows as an alert with the same errorMsg.
                            if (owner.userInfo.hasMobile()) {
                                owner.router.navigateTo(ShowVerificationError(owner.errorMsg))
                            } else {
                                owner.profileSetupOutput.showAlert.accept(owner.errorMsg)
                            }
                        }
                        else -> {
                            var errorMessage = owner.localeRes("error_common_incorrect_verification_code")
                            // Unlike code 3408, any other code also sets the remaining tries to
                            // zero.
                            owner.remainingNumOfTries = 0
                            owner.otpModel = owner.otpModel.copy(leaseOtp = "")
                            owner.profileSetupOutput.showAlert.accept(errorMessage)
                        }
                    }
                }
            }
            else -> {
                owner.activityIndicator.release()
                // This branch matches 3408 and 3407 against the second callback value, and parses
                // the first value into an Int only for other codes.
                notification.error?.getErrorCode { code, message ->
                    when (message) {
                        "3408" -> {
                            owner.otpModel = owner.otpModel.copy(leaseOtp = "")
                            owner.profileSetupOutput.showAlert.accept(owner.localeRes("error_common_incorrect_verification_code_7_digits"))
                        }
                        "3407" -> {
                            if (owner.userInfo.hasMobile()) {
                                owner.router.navigateTo(ShowVerificationError(owner.errorMsg))
                            } else {
                                owner.profileSetupOutput.showAlert.accept(owner.errorMsg)
                            }
                        }
                        else -> owner.profileSetupOutput.errorCode.accept(code.toInt())
                    }
                }
            }
        }
    }
}
