/*
 * Handles the response to an edit-mobile OTP request. A 200 code opens the edit OTP verify route
 * with the current profile, and any other code is pushed to codeErrorRelay.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EditMobileOtpResponse

internal class EditMobileOtpHandler(
  profileType: String,
  private val profileData: ProfileInfo,
  private val editPresenter: ProfileSetupViewModel
) : (Any) -> Unit {
  override fun invoke(data: Any) {
    // The cast throws ClassCastException if the callback receives anything other than an
    // EditMobileOtpResponse.
    val data2 = data as EditMobileOtpResponse
    data2
        .let { if(it.code == 200) it else null }
        ?.let {
          // countryCode is a fixed literal and is not taken from profileData.
          val editDate = ProfileModel(
            title = profileData.title, name = profileData.username,
            countryCode = "852", mobile = profileData.mobile, email = profileData.email,
            type = profileData.type)
          editPresenter.router.navigateTo(
            MainRoute.EditOtpVerify(profileData.type, "", editDate, "SetUpProfileScreen", profileData.originalFragmentName)
          )
        } ?: editPresenter.profileSetupOutput.codeErrorRelay.accept(data2.code)
  }
}
