/*
 * Reacts to an OTP login eligibility notification. A 200 code with canLogin true navigates to OTP
 * login verification, built from loginData. A false or null canLogin reports
 * ACCOUNT_CAN_NOT_LOGIN.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckAndLoginResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Notification

internal class OtpLoginHandler(
  private val presenter: LoginSendOtp,
  private val loginData: SendOtpClickModule,
  private val rememberMe: Boolean
) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // Error and completion notifications have no value, so they produce neither navigation nor
    // error output.
    val receiveOtpResponse = (value as Notification<EligibilityCheckAndLoginResponse>).value
    receiveOtpResponse?.let {
      receiveOtpResponse.code?.let { code ->
        if (code == 200) {
          if (receiveOtpResponse.data?.canLogin == true) {
            // Title, name and hkId are empty. The contact fields come from loginData.
            presenter.router.navigateTo(
              MainRoute.OtpLoginVerify(
                profileType = loginData.type,
                otpVerifyContent = "",
                profileModel = ProfileModel(
                  title = "",
                  name = "",
                  countryCode = loginData.country,
                  mobile = loginData.mobile,
                  email = loginData.email,
                  hkId = "",
                  type = loginData.type
                ),
                lastFragmentName = loginData.currClassName,
                isFromInstead = loginData.isFromInstead
              )
            )
          } else {
            presenter.outputs.stringErrorRelay.accept(ErrorCode.ACCOUNT_CAN_NOT_LOGIN.code)
          }
        }
      }
    }
  }
}
