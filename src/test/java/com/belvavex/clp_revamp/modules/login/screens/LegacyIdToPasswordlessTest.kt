package com.belvavex.clp_revamp.modules.login.screens

import android.widget.EditText
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.EditOtpVerifyScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11: move a legacy login ID to passwordless - a mobile number verified by OTP is added to the login ID's profile. */
@RunWith(RobolectricTestRunner::class)
class LegacyIdToPasswordlessTest {
    @Test
    fun loginIdGetsVerifiedMobile() = AppRun.start().use { run ->
        run.go(MainRoute.LoginSelectUpdateMethod("harbourbakery", "Bakery#2024"))
        run.await<LoginSelectUpdateMethodScreen>().binding.primaryButton.performClick()
        val enter = run.await<LoginEnterMobileOrEmailScreen>()
        (enter.binding.screenVariant.secondView as EditText).setText("61234567")
        enter.binding.continueButton.performClick()
        run.await<EditOtpVerifyScreen>()
        val otp = run.server.otpFor("85261234567") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.click(R.id.verifyBtn)
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0003" } } }
        assertEquals("85261234567", run.server.store.profileBy("harbourbakery")!!.s("phone"))
    }
}
