package com.belvavex.clp_revamp.modules.movein.screens

import android.content.Intent
import android.net.Uri
import backend.obj
import backend.s
import backend.stampNow
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/**
 * Job 56: the agent's link (moveinagent) to a move-in the agent booked for taiman's flat, opened
 * signed in: the client's move-in goes on with the booked flat to the submitted application, and
 * the backend holds the booking confirmed by the client.
 */
@RunWith(RobolectricTestRunner::class)
class AgentLinkTest {
    private fun link(ref: String) = Intent(Intent.ACTION_VIEW,
        Uri.parse("clphk://external.deeplink?section=moveinagent&detail=" + Base64.getEncoder().encodeToString(ref.toByteArray())))

    @Test
    fun agentsBookingIsConfirmed() = AppRun.start(signedInAs = "taiman").use { run ->
        run.server.store.applications += obj("ref" to "MI9000001", "kind" to "moveIn", "uid" to "", "status" to "Pending", "date" to stampNow(),
            "premiseNo" to "P1003", "request" to obj("tariffType" to "residential", "email" to "taiman.chan@mail.example.com", "flowType" to "agent"))
        run.await<HomeScreen>()
        run.idle(1000) // the user comes back later than the home's 500 ms resume throttle
        run.returnWith(link("MI9000001"))
        run.await<MoveInLandingScreen>()
        run.tap("Next")
        run.await<SelectCustomerIdentityScreen>()
        run.tap("I am moving in myself")
        run.tap("Next")
        run.await<ConfirmAddressScreen>()
        run.showing("FLAT B, 18/F, SUNNY GARDEN BLOCK 2, 8 SUNNY ROAD, SHA TIN")
        run.tap("Confirm your address")
        run.await<TurnOnDateScreen>()
        run.submitMoveIn("taiman.chan@mail.example.com")
        val booking = run.server.store.applications.single { it.s("ref") == "MI9000001" }
        assertEquals(listOf("ciam-0001", "P1003", "true"), listOf(booking.s("uid"), booking.s("premiseNo"), booking.s("clientConfirmed")))
    }
}
