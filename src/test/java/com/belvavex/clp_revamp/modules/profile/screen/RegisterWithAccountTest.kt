package com.belvavex.clp_revamp.modules.profile.screen

import android.view.View
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.screens.OtpRegisterVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.LoginAndRegisterLandingScreen
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.skydoves.powerspinner.PowerSpinnerView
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
        val landing = run.await<LoginAndRegisterLandingScreen>()
        run.tap("Business login")
        landing.binding.loginLayout.registerBtn.performClick()
        run.await<RegisterAccountVerifyScreen>()
        run.type(R.id.etAccountNumber, "30000000071")
        run.type(R.id.etRegisterCustomer, "Lee Ka Yan")
        run.click(R.id.btnNext)
        val methods = run.view<PowerSpinnerView>(R.id.spinner9)
        run.until("verification methods") { methods.visibility == View.VISIBLE }
        methods.selectItemByIndex(0)
        run.type(R.id.etHongKongID, "M2345678")
        run.click(R.id.btnNext)
        // ValidatorUtils.isEmail takes endings of 2-5 letters
        val info = run.await<RegisterCustomerInfoScreen>().binding
        info.etLoginName.setText("leekayan71")
        info.etMobileNumber.setText("61234567")
        info.etEmailAddress.setText("kayan.lee@mail.com")
        info.passwordInput.textField.setText("Register71!a")
        info.confirmPasswordInput.textField.setText("Register71!a")
        run.idle()
        run.click(R.id.btnNext)
        run.await<RegisterReviewScreen>()
        run.click(R.id.negativeView)
        run.await<OtpRegisterVerifyScreen>()
        val otp = run.server.otpFor("kayan.lee@mail.com") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.click(R.id.verifyBtn)
        run.await<RegisterSuccessScreen>()
        run.until("the survey's title") { run.texts().contains("Tell us about your experience") }
        val profile = synchronized(run.server.store) { run.server.store.profileBy("kayan.lee@mail.com") } ?: throw AssertionError("no profile")
        assertEquals("leekayan71", profile["loginName"])
    }
}
