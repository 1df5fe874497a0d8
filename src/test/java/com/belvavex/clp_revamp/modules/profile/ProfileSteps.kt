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
import com.skydoves.powerspinner.PowerSpinnerView

// The steps of the profile and log-in job tests, as a user takes them on the app's own views.


/**
 * A new user registers with a mobile number from the log-in landing: the form, the captcha, then the code
 * sent to the number; the app then welcomes the new profile.
 */
fun AppRun.registerWithMobile(name: String, mobile: String) {
    openFromHeader()
    val landing = await<LoginAndRegisterLandingScreen>()
    tap("Register")
    landing.binding.registerLayout.mobileNumberBtn.performClick()
    val form = await<SetUpProfileScreen>()
    until("title options") { form.titleSpinnerItems.isNotEmpty() }
    view<PowerSpinnerView>(R.id.spinnerField).selectItemByIndex(0)
    type(R.id.hkIdEt, name)
    type(R.id.mobileNumberEt, mobile)
    click(R.id.continueBtn)
    await<OtpVerifyScreen>()
    type(R.id.otpInputEd, server.otpFor(mobile) ?: throw AssertionError("no OTP issued"))
    click(R.id.verifyBtn)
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
    click(R.id.sendOtpBtn)
    await<OtpLoginVerifyScreen>()
    type(R.id.otpInputEd, server.otpFor(otpTo) ?: throw AssertionError("no OTP issued"))
    click(R.id.verifyBtn)
}
