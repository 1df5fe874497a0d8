package com.belvavex.clp_revamp.modules.movein.screens

import app.api.UserInfoService2
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 55: signed out, the move-in landing needs a customer type, then joins the move-in flow at the identity step. */
@RunWith(RobolectricTestRunner::class)
class PreLoginMoveInTest {
    @Test
    fun customerTypeLeadsToIdentityStep() = AppRun.start(signedInAs = null).use { run ->
        run.go(MainRoute.PreLoginMoveIn())
        val screen = run.await<PreLoginMoveInLandingScreen>()
        assertFalse(screen.binding.nextButton.isEnabled)
        screen.binding.customerSpinner.selectItemByIndex(1)
        run.idle()
        screen.binding.nextButton.performClick()
        run.await<SelectCustomerIdentityScreen>()
        assertEquals("residential", GlobalContext.get().get<UserInfoService2>().moveInRequest.tariffType)
    }
}
