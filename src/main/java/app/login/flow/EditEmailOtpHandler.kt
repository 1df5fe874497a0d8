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
                // smac is always sent empty. The other fields are copied from the current state.
                val profileModel = ProfileModel(
                    title = title,
                    username = username,
                    smac = "",
                    mobile = mobile,
                    email = email,
                    type = type
                )
                // sourceScreen is fixed and oldInputText is empty. originScreen carries
                // originalFragmentName from state.
                host.router.navigateTo(
                    MainRoute.EditOtpVerify(
                        inputText = type,
                        oldInputText = "",
                        profileModel = profileModel,
                        sourceScreen = "SetUpProfileScreen",
                        originScreen = originalFragmentName
                    )
                )
            }
        } else {
            host.output.throwCodeSubject.accept(response.code)
        }
    }
}
