/*
 * Handles the two buttons on the profile-exists screen, chosen by mode. Mode 0 logs a "sign up
 * with different" event for mobile or email and pops back. Any other mode logs a switch-to-login
 * event and starts sending a one-time password for the matched profile. On both paths, the
 * profile-creation event is recorded only when the profile type is exactly one of the two known
 * strings.
 */
package app.login.callbacks

import android.view.View
import analytics.event.ProfileCreationTracker
import app.analytics.events.ProfileExistMatchedEvent
import app.login.flow.LoginSendOtp
import app.login.flow.SendOtpClickModule
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.login.screens.ProfileExistScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import analytics.event.Tracking

class ProfileExistClickListener(private val screen: ProfileExistScreen, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Any type other than PROFILE_MOBILE, including an unknown one, is reported as the
                // email variant here.
                val isMobile = screen.profileType == "PROFILE_MOBILE"
                Tracking.track(
                    ProfileExistMatchedEvent(
                        if (isMobile) "signup_mobile_change" else "signup_email_change",
                        if (isMobile) "reOOsh" else "EPxa3C",
                        if (isMobile) "Sign up with different mobile" else "Sign up with different email",
                        isMobile
                    )
                )
                if (screen.profileType == "PROFILE_MOBILE") {
                    ProfileCreationTracker.trackEvent("reOOsh")
                }
                if (screen.profileType == "PROFILE_EMAIL") {
                    ProfileCreationTracker.trackEvent("EPxa3C")
                }
                // Returns to the previous screen on the router's stack.
                screen.router.pop()
            }

            else -> {
                Tracking.track(
                    ProfileExistMatchedEvent(
                        "switch_to_login",
                        "gcXPsS",
                        "Log in instead",
                        screen.profileType == "PROFILE_MOBILE"
                    )
                )
                if (screen.profileType == "PROFILE_MOBILE") {
                    ProfileCreationTracker.trackEvent("J6AOTM")
                }
                if (screen.profileType == "PROFILE_EMAIL") {
                    ProfileCreationTracker.trackEvent("84547X")
                }

                // Null mobile, country code or email become empty strings. The body carries the
                // RSA-encrypted email and the encrypted country code joined to the mobile: for
                // example, code 852 and mobile 91234567 give 85291234567 before encryption. An
                // empty mobile encrypts an empty string instead.
                val param = SendOtpClickModule(
                    screen.profileType,
                    if (screen.profileModel.mobile.isNullOrEmpty()) ""
                    else screen.profileModel.mobile ?: "",
                    screen.profileModel.countryCode ?: "",
                    screen.profileModel.email ?: "",
                    screen.disposeBag,
                    ProfileExistScreen::class.java.name,
                    canCall = false,
                    requestBody = Bodys.EligibilityCheckAndLoginReq(
                        RSACryptUtils.encrypt(if (screen.profileModel.email.isNullOrEmpty()) "" else screen.profileModel.email ?: ""),
                        RSACryptUtils.encrypt(if (screen.profileModel.mobile.isNullOrEmpty()) "" else (screen.profileModel.countryCode ?: "") + (screen.profileModel.mobile ?: "")),
                        screen.profileType),
                    false
                )
                // Overwrites the body's type with the encrypted word email for PROFILE_EMAIL, and
                // with phone for every other type.
                if(screen.profileType == "PROFILE_EMAIL") {
                    param.requestBody.type = RSACryptUtils.encrypt("email")
                }else{
                    param.requestBody.type = RSACryptUtils.encrypt("phone")
                }
                // Sends the request with isFromExistingCheck set, passing the screen's dispose bag
                // both inside the parameters and directly.
                screen.viewModel.sendOtp(param,isFromExistingCheck = true, screen.disposeBag)
            }
        }
    }
}
