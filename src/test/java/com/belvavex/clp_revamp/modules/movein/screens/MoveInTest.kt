package com.belvavex.clp_revamp.modules.movein.screens

import backend.o
import backend.s
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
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
        run.moveInToTurnOnDate { landing ->
            assertEquals("Open an electricity account in a few easy steps", landing.binding.titleView.text.toString())
            assertEquals("Residential", landing.binding.tariffSpinner.text.toString())
        }
        run.click(R.id.turnOnDateMainBtn)
        run.await<SetPreferencesScreen>()
        run.type(R.id.setPreferencesEmail, "taiman.chan@mail.example")
        run.click(R.id.setPreferencesNext)
        run.await<MoveInSummaryScreen>()
        run.click(R.id.moveInSummarySubmit)
        run.await<AppPendingScreen>()
        val sent = run.server.store.applications.single { it.s("kind") == "moveIn" }
        assertEquals(listOf("P1001", "12", "A", "Pending"), listOf(sent.s("premiseNo"), sent.o("request").s("moveInFloor"), sent.o("request").s("moveInFlat"), sent.s("status")))
        assertTrue(run.texts().toString(), sent.s("ref") in run.texts())
    }
}
