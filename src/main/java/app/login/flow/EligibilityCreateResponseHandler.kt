/*
 * Picks the next profile-setup step from an eligibility-create response: report success, open OTP
 * verification, hand off to the mobile- or email-exists handlers, or emit an error code. The
 * constructor flag and the ProfileInfo route fields choose the branch, and a null response or null
 * data does nothing.
 */
package app.login.flow

import com.belvavex.clp_revamp.modules.login.models.EligibilityCheckCreateResponse
import com.belvavex.clp_revamp.modules.login.models.ProfileModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class EligibilityCreateResponseHandler(
    private val canLoginFlag: Boolean,
    private val contactModel: ProfileSetupViewModel,
    private val routeParams: ProfileInfo
) : (EligibilityCheckCreateResponse?) -> Unit {
    override fun invoke(response: EligibilityCheckCreateResponse?) {
        if (response == null) {
            return
        }
        val contactModel = this.contactModel
        val routeParams = this.routeParams
        if (response.code == 200) {
            // When canLoginFlag is set, the response data is never read; only the success signal
            // is emitted.
            if (canLoginFlag) {
                contactModel.profileSetupOutput.successOutput.accept(Unit)
            } else {
                val data = response.data ?: return
                // With neither email nor phone on record (null and empty both count), the flow
                // goes on to OTP verification.
                if (data.email.isNullOrEmpty() && data.phone.isNullOrEmpty()) {
                    if (routeParams.lastFragmentName == "LoginIdBindMobileOrEmailScreen") {
                        // From the bind screen it routes straight to EditOtpVerify, with an empty
                        // second argument and "SetUpProfileScreen" last; the country code is "852"
                        // only for PROFILE_MOBILE, otherwise empty.
                        val editOtpVerify = MainRoute.EditOtpVerify(
                            routeParams.type,
                            "",
                            ProfileModel(
                                countryCode = if (routeParams.type == "PROFILE_MOBILE") "852" else "",
                                mobile = routeParams.mobile,
                                email = routeParams.email,
                                type = routeParams.type
                            ),
                            "SetUpProfileScreen"
                        )
                        contactModel.router.navigateTo(editOtpVerify)
                    } else {
                        contactModel.navigateToOtpVerify(
                            type = routeParams.type,
                            country = routeParams.country,
                            mobile = routeParams.mobile,
                            email = routeParams.email,
                            title = routeParams.title,
                            username = routeParams.username
                        )
                    }
                } else {
                    // The indicator is hidden only on this branch; the OTP branches above leave it
                    // showing.
                    contactModel.activityIndicator.hide()
                    if (routeParams.type == "PROFILE_MOBILE") {
                        contactModel.handleMobileExists(data.email, data.phone, routeParams)
                    } else {
                        contactModel.handleEmailExists(data.email, data.phone, routeParams)
                    }
                }
            }
        } else {
            // A non-200 code is emitted as an Int, and a null code becomes 0.
            contactModel
                .profileSetupOutput
                .errorCodeOutput
                .accept(response.code ?: 0)
        }
    }
}
