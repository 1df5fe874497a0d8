package com.belvavex.clp_revamp.modules.movein.screens

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 54: signed in, Discover's Move in (residential) runs through identity, address, date, preferences and summary to the submitted application. */
@RunWith(RobolectricTestRunner::class)
class MoveInTest {
    @Test
    fun moveInIsSubmitted() = AppRun.start(signedInAs = "taiman").use { run ->
        val landing = run.openMoveIn()
        assertEquals("Open an electricity account in a few easy steps", landing.binding.titleView.text.toString())
        assertEquals("Residential", landing.binding.tariffSpinner.text.toString())
        run.moveInToTurnOnDate(landing)
        val sent = run.submitMoveIn()
        assertEquals(listOf("P1001", "12", "A", "Pending"), listOf(sent.s("premiseNo"), sent.o("request").s("moveInFloor"), sent.o("request").s("moveInFlat"), sent.s("status")))
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Application submitted", sent.s("ref"))))
    }
}
