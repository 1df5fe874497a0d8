/*
 * Reacts to a sent login OTP. For a 200 response outside edit mode, it builds a profile model from
 * the original request and opens OTP verification. The send type picks a mobile or e-mail profile.
 * The request's user name and password travel as deliver id and value, and the update flag chooses
 * the screen name passed along.
 */
package app.profile

import com.belvavex.clp_revamp.modules.common.GlobalResponse
import io.reactivex.Notification
import com.belvavex.clp_revamp.modules.common.getPhoneNumber
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys.LoginSendOtpNewReq

class EditOtpSendHandler(
    private val isEdit: Boolean,
    private val request: LoginSendOtpNewReq,
    private val owner: LoginOtpCoordinator
) : (Notification<GlobalResponse>) -> Unit {
    override fun invoke(notification: Notification<GlobalResponse>) {
        // The send is materialized: an error (no value) opens nothing.
        val globalResponse = notification.value ?: return
        // Edit mode, or any code other than 200, leaves the screen as it is.
        if (globalResponse.code == 200 && isEdit.not()) {
            // Only the exact string "phone" selects the mobile profile, and a null or any other
            // send type falls back to e-mail.
            val profileType = if (request.sendType.orEmpty() == "phone") {
                "PROFILE_MOBILE"
            } else {
                "PROFILE_EMAIL"
            }
            // The country code is a fixed string, not read from the request.
            val countryCode= "852"
            // The update flag both sets isUpdate and picks the screen name passed as the fourth
            // argument.
            owner.router.navigate(MainRoute.EditOtpVerify(
                profileType,"",ProfileModel().apply {
                    this.type = profileType
                    this.countryCode = countryCode
                    if (profileType == "PROFILE_MOBILE") {
                        // A mobile profile stores the number derived by getPhoneNumber and blanks
                        // the e-mail. An e-mail profile does the reverse, using the raw value.
                        mobile = request.typeValue?.getPhoneNumber()
                        email = ""
                    } else {
                        mobile = ""
                        email = request.typeValue
                    }
                    deliverId = request.userName
                    deliverValue = request.password
                    isUpdate = request.isUpdate
                },if(request.isUpdate) "LoginEnterMobileOrEmailScreen"
                        else "SetUpProfileScreen"
                       , isUpdate = request.isUpdate)
            )
        }
    }
}
