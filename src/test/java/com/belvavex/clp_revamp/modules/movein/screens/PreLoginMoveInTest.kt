package com.belvavex.clp_revamp.modules.movein.screens

import app.api.UserInfoService2
import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import com.belvavex.clp_revamp.modules.profile.logInByMobile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Job 55: signed out, Home's Move in needs a customer type and shows the tariff the request takes;
 * the identity step asks the user to log in; signed in, Discover's Move in runs on to the submitted
 * application.
 */
@RunWith(RobolectricTestRunner::class)
class PreLoginMoveInTest {
    @Test
    fun moveInBeforeLoginIsSubmitted() = AppRun.start(signedInAs = null).use { run ->
        run.await<HomeScreen>()
        run.until("the services") { "Move in" in run.texts() }
        run.clickText("Move in")
        val screen = run.await<PreLoginMoveInLandingScreen>()
        assertFalse(screen.binding.nextButton.isEnabled)
        screen.binding.customerSpinner.selectItemByIndex(1)
        run.idle()
        assertEquals("Residential", screen.binding.tariffSpinner.text.toString())
        run.click(R.id.submitButton_3)
        run.await<SelectCustomerIdentityScreen>()
        assertEquals("residential", GlobalContext.get().get<UserInfoService2>().moveInRequest.tariffType)
        run.click(R.id.radioButtonSecond)
        run.click(R.id.btnNext)

        run.logInByMobile()
        run.await<BiometricConfirmScreen>()
        run.click(R.id.negativeButton)

        run.moveInToTurnOnDate()
        val sent = run.submitMoveIn()
        assertEquals(listOf("P1001", "ciam-0001"), listOf(sent.s("premiseNo"), sent.s("uid")))
    }
}
