package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8: choose how to log in - from Home's header, the business tab is remembered and its login goes to login ID and password. */
@RunWith(RobolectricTestRunner::class)
class LoginLandingTest {
    @Test
    fun businessTabLeadsToLoginById() = AppRun.start().use { run ->
        run.openFromHeader()
        run.await<LoginAndRegisterLandingScreen>()
        assertTrue(run.texts().containsAll(listOf("Mobile", "Email", "iAM Smart", "Log in with social accounts")))
        run.tap("Business login")
        assertEquals("Nrt", run.keychain.getPreference("LOGIN_SELECTED_PROFILE_TYPE"))
        run.tap("Log in")
        val byId = run.await<LoginByIdScreen>()
        assertTrue(byId.loginFromBusiness)
    }
}
