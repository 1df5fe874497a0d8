package com.belvavex.clp_revamp.modules.alravo.screens

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.screen.setUpAutopay
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.movein.screens.SetPreferencesScreen
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen
import com.belvavex.clp_revamp.openFromDiscover
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 58: Discover's Home move, from the landing's button through the account moved out of (date,
 * refund, final bill), the new flat (date, preferences) to the auto-pay offer the old account's
 * bank debit brings, then to the submitted home move: with the auto-pay set up, or the offer left
 * for later.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMoveTest {
    @Test
    fun homeMoveWithAutoPayIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.toTheAutoPayOffer()
        run.tap("Set up autopay")
        run.setUpAutopay()
        run.submitHomeMove()
    }

    @Test
    fun homeMoveWithoutAutoPayIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        run.toTheAutoPayOffer()
        run.tap("Later")
        run.tap("Next")
        run.submitHomeMove()
    }

    /** Taiman moves out of the first account's flat (its bank debit) into flat 12/F B. */
    private fun AppRun.toTheAutoPayOffer() {
        openFromDiscover("Home move")
        await<AlraVoScreen>()
        tap("Next")
        await<AlraVoOutScreen>()
        tap(server.store.account("300000000011")!!.o("address").s("en"))
        tap("Confirm")
        await<TurnOffDateScreen>()
        tap("Confirm")
        await<RefundNewScreen>()
        tap("Next")
        await<BillReceiveNewScreen>()
        tap("Next")
        // taiman's email and mobile are verified: the new address follows at once
        await<SelectAddressSuperScreen>()
        type(R.id.selectAddressSearch, "sunny")
        tap("SUNNY GARDEN BLOCK 1, 8 SUNNY ROAD, SHA TIN")
        tap("12/F B")
        tap("Next")
        await<TurnOnDateScreen>()
        tap("Next")
        await<SetPreferencesScreen>()
        tap("Next")
        until("the auto-pay offer") { "1.Transfer the outstanding amount to your existing account." in texts() }
    }

    /** The summary's Submit: the old account's move-out and the new flat's move-in are recorded. */
    private fun AppRun.submitHomeMove() {
        await<MoveOutMoveInSummaryScreen>()
        tap("Submit")
        await<AppPendingScreen>()
        val apps = server.store.applications
        assertEquals("Pending", apps.single { it.s("kind") == "moveOut" && it.s("ca") == "300000000011" }.s("status"))
        val moveIn = apps.single { it.s("kind") == "moveIn" && it.s("premiseNo") == "P1002" }.o("request")
        assertEquals(listOf("12", "B"), listOf(moveIn.s("miFloor"), moveIn.s("miUnit")))
    }
}
