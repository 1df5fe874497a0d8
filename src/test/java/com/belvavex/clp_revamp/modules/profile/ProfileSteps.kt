package com.belvavex.clp_revamp.modules.profile

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpLoginVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.SetUpProfileScreen
import com.belvavex.clp_revamp.modules.login.screens.WelcomeScreen
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

// The steps of the profile and log-in job tests, as a user takes them on the app's own views.


/**
 * A new user registers with a mobile number from the log-in landing: the form, the captcha, then the code
 * sent to the number; the app then welcomes the new profile.
 */
fun AppRun.registerWithMobile(name: String, mobile: String) {
    openFromHeader()
    await<LoginAndRegisterLandingScreen>()
    tap("Register")
    tap("Mobile")
    val form = await<SetUpProfileScreen>()
    until("title options") { form.titleSpinnerItems.isNotEmpty() }
    tap("Title")
    tap("Mr")
    type(R.id.hkIdEt, name)
    type(R.id.mobileNumberEt, mobile)
    tap("Continue")
    await<OtpVerifyScreen>()
    type(R.id.otpInputEd, server.otpFor(mobile) ?: throw AssertionError("no OTP issued"))
    tap("Verify")
    await<WelcomeScreen>()
}

/** On the log-in landing, the user logs in by Mobile with the code sent to [mobile]. */
fun AppRun.logInByMobile(mobile: String = "91234567") {
    await<LoginAndRegisterLandingScreen>()
    tap("Mobile")
    await<LoginByResidentialScreen>()
    enterLoginCode(R.id.mobileEt, mobile, "852$mobile")
}

/** Types [contact] into [field], sends the code and enters the one the backend sent to [otpTo]. */
fun AppRun.enterLoginCode(field: Int, contact: String, otpTo: String) {
    type(field, contact)
    tap("Send code")
    await<OtpLoginVerifyScreen>()
    type(R.id.otpInputEd, server.otpFor(otpTo) ?: throw AssertionError("no OTP issued"))
    tap("Verify")
}

/** Types [text] into the field of the app's text input (CLPTextInput) with [id], once it is shown with a size. */
fun AppRun.typeInto(id: Int, text: String) {
    val field = { view<CLPTextInput>(id).textField }
    until("the input ${activity.resources.getResourceEntryName(id)} shown with a size") { field().let { it.isShown && it.width > 0 && it.height > 0 } }
    field().setText(text)
    idle()
}
