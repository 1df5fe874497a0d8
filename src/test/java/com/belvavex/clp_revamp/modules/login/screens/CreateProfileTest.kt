package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.profile.registerWithMobile
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 19: create an online profile with a mobile number from the log-in landing - form, captcha, OTP, then the welcome page. */
@RunWith(RobolectricTestRunner::class)
class CreateProfileTest {
    @Test
    fun mobileProfileCreatedAfterCaptchaAndOtp() = AppRun.start().use { run ->
        run.registerWithMobile("Chan Siu Ming", "61234567")
        val profile = synchronized(run.server.store) { run.server.store.profileBy("61234567") } ?: throw AssertionError("no profile")
        assertEquals("Chan Siu Ming", profile["name"])
    }

    /** Back from the code page to the form, the user changes the title; the profile takes the new one. */
    @Test
    fun titleChangedAfterComingBackFromTheCode() = AppRun.start().use { run ->
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        run.tap("Register")
        run.tap("Mobile")
        val form = run.await<SetUpProfileScreen>()
        run.until("title options") { form.titleSpinnerItems.isNotEmpty() }
        run.tap("Title")
        run.tap("Mr")
        run.type(R.id.hkIdEt, "Chan Siu Ming")
        run.type(R.id.mobileNumberEt, "61234567")
        run.tap("Continue")
        run.await<OtpVerifyScreen>()
        run.click(R.id.backButton)
        run.await<SetUpProfileScreen>()
        run.tap("Mr")
        run.tap("Ms")
        run.tap("Continue")
        run.await<OtpVerifyScreen>()
        run.type(R.id.otpInputEd, run.server.otpFor("61234567") ?: throw AssertionError("no OTP issued"))
        run.tap("Verify")
        run.await<WelcomeScreen>()
        assertEquals("Ms", synchronized(run.server.store) { run.server.store.profileBy("61234567") }?.get("title"))
    }
}
