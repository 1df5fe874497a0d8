package com.belvavex.clp_revamp.modules.movein.screens

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 54: signed in, Discover's Move in (residential) runs through identity, address, date,
 * preferences (e-bills to another email) and summary to the submitted application, whose e-bills
 * go to the email chosen.
 */
@RunWith(RobolectricTestRunner::class)
class MoveInTest {
    @Test
    fun moveInIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        val landing = run.openMoveIn()
        assertEquals("Residential", landing.binding.tariffSpinner.text.toString())
        run.tap("Next")
        run.moveInToTurnOnDate()
        val sent = run.submitMoveIn("chan.bills@mail.example.com")
        val request = sent.o("request")
        assertEquals(listOf("P1001", "12", "A", "chan.bills@mail.example.com"),
            listOf(sent.s("premiseNo"), request.s("moveInFloor"), request.s("moveInFlat"), request.s("billEmail")))
        assertEquals("chan.bills@mail.example.com", run.server.store.account(sent.s("ca"))!!.o("ebill").s("primaryEmail"))
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Application submitted", sent.s("ref"))))
    }
}
