package com.belvavex.clp_revamp.modules.login.screens

import android.content.Intent
import android.net.Uri
import backend.list
import backend.obj
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 13: iAM Smart login - the landing's iAM Smart button opens iAM Smart (its QR-code login page when the app is
 * not installed); the code it returns through the app's link signs in the profile bound to it.
 */
@RunWith(RobolectricTestRunner::class)
class IamSmartLoginTest {
    private fun AppRun.loginThroughIamSmart(code: String) {
        openFromHeader()
        await<LoginAndRegisterLandingScreen>()
        tap("iAM Smart")
        assertEquals("https://www.utility.example/en/iamsmart/qr-login.html", awaitOutside().dataString)
        returnWith(Intent(Intent.ACTION_VIEW, Uri.parse("clphk://external.deeplink?code=$code")))
    }

    @Test
    fun returnedCodeSignsInBoundProfile() = AppRun.start().use { run ->
        // as bindiamsmart (ThirdPartyAuthenticationScreen) leaves a bound profile
        synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.list("social") += obj("provider" to "iamsmart", "sourceId" to "iam-code-1") }
        run.loginThroughIamSmart("iam-code-1")
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0001" } } }
        run.until("Home or BiometricConfirm") { run.screen().let { (it is HomeTabScreen || it is BiometricConfirmScreen) && it.isResumed } }
    }

    @Test
    fun refusedCodeShowsMessage() = AppRun.start().use { run ->
        run.loginThroughIamSmart("iam-unknown")
        run.until("the error page") { run.screen().let { it is SocialLoginScreen && it.isResumed && "We could not connect to your social account." in run.texts() } }
        assertTrue(synchronized(run.server.store) { run.server.store.sessions.isEmpty() })
    }
}
