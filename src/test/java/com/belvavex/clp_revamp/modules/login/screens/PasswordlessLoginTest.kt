package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: passwordless login - an OTP to the mobile number, verified, signs the user in. */
@RunWith(RobolectricTestRunner::class)
class PasswordlessLoginTest {
    @Test
    fun otpToMobileSignsIn() = AppRun.start().use { run ->
        run.go(MainRoute.LoginByResidential("PROFILE_MOBILE"))
        run.await<LoginByResidentialScreen>()
        run.type(R.id.mobileEt, "91234567")
        run.click(R.id.sendOtpBtn)
        run.await<OtpLoginVerifyScreen>()
        val otp = run.server.otpFor("85291234567") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.click(R.id.verifyBtn)
        run.until("signed in") { synchronized(run.server.store) { run.server.store.refreshTokens.values.any { it.uid == "ciam-0001" } } }
        run.until("Home or BiometricConfirm") { run.screen().let { (it is HomeTabScreen || it is BiometricConfirmScreen) && it.isResumed } }
        assertTrue(run.keychain.getCredentials("RememberLoginKey").isSuccess || run.screen() is BiometricConfirmScreen)
    }
}
