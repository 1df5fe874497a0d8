package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.skydoves.powerspinner.PowerSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 19: create an online profile with a mobile number - form, captcha, OTP, then the welcome page. */
@RunWith(RobolectricTestRunner::class)
class CreateProfileTest {
    @Test
    fun mobileProfileCreatedAfterCaptchaAndOtp() = AppRun.start().use { run ->
        run.go(MainRoute.SetUpProfile("PROFILE_MOBILE"))
        val form = run.await<SetUpProfileScreen>()
        val titles = run.view<PowerSpinnerView>(R.id.spinnerField)
        run.until("title options") { form.titleSpinnerItems.isNotEmpty() }
        titles.selectItemByIndex(0)
        run.type(R.id.hkIdEt, "Chan Siu Ming")
        run.type(R.id.mobileNumberEt, "61234567")
        run.click(R.id.continueBtn)
        run.await<OtpVerifyScreen>()
        val otp = run.server.otpFor("61234567") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.click(R.id.verifyBtn)
        run.await<WelcomeScreen>()
        val profile = synchronized(run.server.store) { run.server.store.profileBy("61234567") } ?: throw AssertionError("no profile")
        assertEquals("Chan Siu Ming", profile["name"])
    }
}
