package com.belvavex.clp_revamp.modules.login.screens

import backend.list
import backend.obj
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 13: iAM Smart login - the code iAM Smart returns (LoginLandingWitchSmartCode) signs in the profile bound to it. */
@RunWith(RobolectricTestRunner::class)
class IamSmartLoginTest {
    @Test
    fun smartCodeSignsInBoundProfile() = AppRun.start().use { run ->
        // as bindiamsmart (ThirdPartyAuthenticationScreen) leaves a bound profile
        synchronized(run.server.store) { run.server.store.profileBy("taiman")!!.list("social") += obj("provider" to "iamsmart", "sourceId" to "iam-code-1") }
        run.go(MainRoute.LoginLandingWitchSmartCode("iam-code-1"))
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0001" } } }
        run.until("Home or BiometricConfirm") { run.screen().let { (it is HomeTabScreen || it is BiometricConfirmScreen) && it.isResumed } }
    }
}
