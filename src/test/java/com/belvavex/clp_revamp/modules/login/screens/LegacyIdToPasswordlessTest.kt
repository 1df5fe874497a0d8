package com.belvavex.clp_revamp.modules.login.screens

import backend.cmsObj
import backend.list
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.profile.screen.EditOtpVerifyScreen
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 11: move a legacy login ID to passwordless - a login ID without a verified mobile or email is led to
 * choose one; the mobile number verified by OTP is added to the login ID's profile, which is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyIdToPasswordlessTest {
    @Test
    fun loginIdGetsVerifiedMobile() = AppRun.start().use { run ->
        synchronized(run.server.store) {
            run.server.store.profileBy("taiman")!!.apply { put("email", ""); put("phone", ""); list("social").clear() }
        }
        LoginByIdTest.logInById(run, "taiman", "Passw0rd!")
        run.await<LoginSelectUpdateMethodScreen>()
        run.tap("Mobile")
        run.await<LoginEnterMobileOrEmailScreen>()
        // the page's heading and description are the passwordless labels' own
        val labels = run.server.store.cmsObj("passwordlessLabels", "en")
        val words = listOf(labels.s("passwordlessloginupdatemobileheader"), labels.s("passwordlessloginupdatemobiledescription"))
        run.until("the mobile page showing $words") { run.texts().containsAll(words) }
        run.type(R.id.actionControl, "61234567")
        run.tap("Continue")
        run.await<EditOtpVerifyScreen>()
        val otp = run.server.otpFor("85261234567") ?: throw AssertionError("no OTP issued")
        run.type(R.id.otpInputEd, otp)
        run.tap("Verify")
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0001" } } }
        assertEquals("85261234567", run.server.store.profileBy("taiman")!!.s("phone"))
    }
}
