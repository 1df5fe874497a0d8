package com.belvavex.clp_revamp.modules.login.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8: choose how to log in - the business tab is remembered and its login goes to login ID and password. */
@RunWith(RobolectricTestRunner::class)
class LoginLandingTest {
    @Test
    fun businessTabLeadsToLoginById() = AppRun.start().use { run ->
        run.go(MainRoute.LoginLanding())
        val landing = run.await<LoginAndRegisterLandingScreen>()
        landing.binding.landingLayout.profileTypeTab.businessButton.performClick()
        run.idle()
        assertEquals("Nrt", run.keychain.getPreference("LOGIN_SELECTED_PROFILE_TYPE"))
        landing.binding.loginLayout.LoginBtn.performClick()
        val byId = run.await<LoginByIdScreen>()
        assertTrue(byId.loginFromBusiness)
    }
}
