package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.profile.registerWithMobile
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
}
