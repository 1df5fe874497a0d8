package com.belvavex.clp_revamp.modules.login.screens

import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.openFromHeader
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10: log in with login ID and password, from Home's header through the landing's business tab. */
@RunWith(RobolectricTestRunner::class)
class LoginByIdTest {
    @Test
    fun businessLoginSignsInAndCompletesProfile() = AppRun.start().use { run ->
        logInById(run, "harbourbakery", "Bakery#2024")
        run.until("signed in") { synchronized(run.server.store) { run.server.store.sessions.values.any { it.uid == "ciam-0003" } } }
        // a first login without a mobile number asks for the rest of the profile
        run.await<CompleteProfileScreen>()
        assertTrue(run.texts().contains("accounts@harbourbakery.example.com"))
        // the title picker, empty as the profile has no title
        run.click(R.id.emailThirdText)
        run.tap("Mr")
        run.type(R.id.actionControl, "61234567")
        run.tap("Next")
        run.await<BiometricConfirmScreen>()
        val profile = run.server.store.profileBy("harbourbakery")!!
        assertEquals("85261234567", profile.s("phone"))
        assertEquals("Mr", profile.s("title"))
    }

    @Test
    fun consolidatedProfileCompletedGoesOnToBiometricConfirm() = AppRun.start().use { run ->
        // the profile's accounts were merged before: nothing is left to merge
        synchronized(run.server.store) { run.server.store.profileBy("harbourbakery")!!["consolidated"] = true }
        logInById(run, "harbourbakery", "Bakery#2024")
        run.await<CompleteProfileScreen>()
        run.click(R.id.emailThirdText)
        run.tap("Mr")
        run.type(R.id.actionControl, "61234567")
        run.tap("Next")
        run.await<BiometricConfirmScreen>()
        Unit
    }

    @Test
    fun wrongPasswordShowsErrorUnderPassword() = AppRun.start().use { run ->
        logInById(run, "harbourbakery", "wrong")
        val input = run.view<CLPTextInput>(R.id.businessPasswordInput)
        run.until("error shown under the password") { input.errorMessage.isNotEmpty() && input.errorMessage in run.texts() }
        assertTrue(run.screen() is LoginByIdScreen)
        assertEquals(1, run.server.store.profileBy("harbourbakery")!!["failures"])
    }

    companion object {
        /** Home's header -> the landing's business tab -> Log in -> login ID and password. */
        fun logInById(run: AppRun, id: String, password: String) {
            run.openFromHeader()
            run.await<LoginAndRegisterLandingScreen>()
            run.tap("Business login")
            run.tap("Log in")
            run.await<LoginByIdScreen>()
            run.type(R.id.numberOrNameEt, id)
            run.type(R.id.textField, password)
            run.tap("Log in")
        }
    }
}
