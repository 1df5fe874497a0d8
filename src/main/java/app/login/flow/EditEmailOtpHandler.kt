package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EditEmailOtpResponse

/** On a 200 response opens OTP verification, otherwise reports the response code. */
class EditEmailOtpHandler(
    val host: ProfileSetupViewModel,
    val state: ProfileInfo
) : (EditEmailOtpResponse) -> Unit {
    override fun invoke(response: EditEmailOtpResponse) {
        // Only 200 counts as success. Any other code goes to throwCodeSubject unchanged.
        if (response.code == 200) {
            state.run {
                // The fields are copied from the current state.
                val profileModel = ProfileModel(
                    title = title,
                    name = username,
                    mobile = mobile,
                    email = email,
                    type = type
                )
                // lastFragmentName is fixed and otpVerifyContent is empty. originalFragmentName carries
                // originalFragmentName from state.
                host.router.navigateTo(
                    MainRoute.EditOtpVerify(
                        profileType = type,
                        otpVerifyContent = "",
                        profileModel = profileModel,
                        lastFragmentName = "SetUpProfileScreen",
                        originalFragmentName = originalFragmentName
                    )
                )
            }
        } else {
            host.profileSetupOutput.codeErrorRelay.accept(response.code)
        }
    }
}
