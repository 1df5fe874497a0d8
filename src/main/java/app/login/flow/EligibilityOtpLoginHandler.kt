/*
 * Reacts to the eligibility check made before OTP login. When the account may log in and the code
 * is 200, it opens the OTP verification screen with a ProfileModel built from the request model.
 * When login is not allowed, it reports ACCOUNT_CAN_NOT_LOGIN to the error consumer.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckAndLoginResponse
import com.belvavex.clp_revamp.modules.login.models.LoginOTPValidationThroughAPIModel
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification

class EligibilityOtpLoginHandler(
    private val owner: BiometricLoginViewModel,
    private val model: LoginOTPValidationThroughAPIModel
) :
    (Notification<EligibilityCheckAndLoginResponse>) -> Unit {
    override fun invoke(it: Notification<EligibilityCheckAndLoginResponse>) {
        // Error and completion notifications have no value and are dropped silently.
        it.value?.let {
            // If canLogin is true but the code is not 200, nothing happens.
            if (it.data?.canLogin == true) {
                if (it.code == 200) {
                    // Only country, mobile, email and type come from the model; the remaining
                    // ProfileModel fields and the second route argument are empty strings.
                    owner.router.navigateTo(
                        MainRoute.OtpLoginVerify(
                            model.type,
                            "",
                            ProfileModel(
                                "",
                                "",
                                model.country,
                                model.mobile,
                                model.email,
                                "",
                                model.type
                            ),
                            model.currClassName,
                            model.showMask
                        )
                    )
                }
            } else {
                // Also reached when data is null, because canLogin is then not true.
                owner.output.errorConsumer.accept(ErrorCode.ACCOUNT_CAN_NOT_LOGIN.code)
            }
        }
    }
}
