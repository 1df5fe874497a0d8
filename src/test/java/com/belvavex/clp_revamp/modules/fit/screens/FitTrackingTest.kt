package com.belvavex.clp_revamp.modules.fit.screens

import com.belvavex.clp_revamp.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 61: the feed-in tariff account's application progress and letters, each from Discover and the account picked (the dashboard: DashboardChartTest). */
@RunWith(RobolectricTestRunner::class)
class FitTrackingTest {
    @Test
    fun progressListsTheApplications() = AppRun.start(signedInAs = "taiman").use { run ->
        openFitAccount(run, "Track application progress")
        val screen = run.await<FitTrackingProgressScreen>()
        run.until("the progress listed") { screen.progressAdapter!!.itemCount > 0 }
        assertEquals(listOf("FIT2301001 Approved"), screen.progressAdapter!!.items.map { "${it.applicationRefNo} ${it.currentStatus}" })
    }

    @Test
    fun lettersAreListed() = AppRun.start(signedInAs = "taiman").use { run ->
        openFitAccount(run, "Feed-in tariff letters")
        run.await<FitLetterScreen>()
        run.until("the letters listed") { run.texts().any { "FIT2301001" in it } }
    }
}
