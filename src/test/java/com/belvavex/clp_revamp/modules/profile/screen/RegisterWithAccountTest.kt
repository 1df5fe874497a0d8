package com.belvavex.clp_revamp.modules.profile.screen

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.screens.OtpRegisterVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.modules.profile.typeInto
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 20: register with an electricity account number, from the log-in landing's business tab - the account and name
 * are checked, the account's verification method (passport) offered, and after the captcha the ID check opens the
 * customer-info step; login name, mobile, email and password are checked, reviewed, and the emailed OTP completes the
 * registration.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterWithAccountTest {
    @Test
    fun accountRegisteredThroughReviewAndEmailOtp() = AppRun.start().use { run ->
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        run.tap("Business login")
        run.tap("Register")
        run.await<RegisterAccountVerifyScreen>()
        run.type(R.id.etAccountNumber, "30000000071")
        run.type(R.id.etRegisterCustomer, "Lee Ka Yan")
        run.tap("Next")
        run.tap("Select a verification method")
        run.tap("Passport number")
        run.type(R.id.etHongKongID, "M2345678")
        run.tap("Next")
        run.await<RegisterCustomerInfoScreen>()
        run.type(R.id.secondEditText, "leekayan71")
        run.type(R.id.thirdEditText, "61234567")
        run.type(R.id.emailInput, "kayan.lee@mail.example.com")
        run.typeInto(R.id.businessPasswordInput, "Register71!a")
        run.typeInto(R.id.textInput_2, "Register71!a")
        run.tap("Next")
        run.await<RegisterReviewScreen>()
        run.tap("Confirm")
        run.await<OtpRegisterVerifyScreen>()
        val otp = run.server.otpFor("kayan.lee@mail.example.com") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.tap("Verify")
        run.await<RegisterSuccessScreen>()
        run.until("the survey's title") { run.texts().contains("Tell us about your experience") }
        val profile = synchronized(run.server.store) { run.server.store.profileBy("kayan.lee@mail.example.com") } ?: throw AssertionError("no profile")
        assertEquals("leekayan71", profile["loginName"])
    }
}
