package com.belvavex.clp_revamp.modules.movein.screens

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import com.belvavex.clp_revamp.modules.profile.logInByMobile
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 55: signed out, Home's Move in needs a customer type and shows the tariff the request takes;
 * the identity step asks the user to log in, and once logged in the move-in goes on to the
 * submitted application.
 */
@RunWith(RobolectricTestRunner::class)
class PreLoginMoveInTest {
    @Test
    fun moveInBeforeLoginIsSubmitted() = AppRun.start(signedInAs = null).use { run ->
        run.await<HomeScreen>()
        run.tap("Move in")
        val landing = run.await<PreLoginMoveInLandingScreen>()
        run.tap("Agent")
        run.tap("Individual")
        assertEquals("Residential", landing.binding.tariffSpinner.text.toString())
        run.tap("Next")
        run.await<SelectCustomerIdentityScreen>()
        run.tap("I am moving in myself")
        run.tap("Next")

        run.logInByMobile()
        run.await<BiometricConfirmScreen>()
        run.tap("Not right now")

        // logged in, the move-in opens again where it starts for a signed-in user
        run.await<MoveInLandingScreen>()
        run.tap("Next")
        run.moveInToTurnOnDate()
        val sent = run.submitMoveIn("taiman.chan@mail.example.com")
        assertEquals(listOf("P1001", "ciam-0001", "residential"), listOf(sent.s("premiseNo"), sent.s("uid"), sent.o("request").s("tariffType")))
    }
}
