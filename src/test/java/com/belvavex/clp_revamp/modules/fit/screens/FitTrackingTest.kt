package com.belvavex.clp_revamp.modules.fit.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 61: the FIT progress page lists the account's applications from the progress tracking service. */
@RunWith(RobolectricTestRunner::class)
class FitTrackingTest {
    @Test
    fun progressListsTheApplications() = AppRun.start(signedInAs = "taiman").use { run ->
        run.go(MainRoute.FitTrackingProgress("300000000011"))
        val screen = run.await<FitTrackingProgressScreen>()
        run.until("the progress listed") { screen.progressAdapter!!.itemCount > 0 }
        assertEquals(listOf("FIT2301001 Approved"), screen.progressAdapter!!.items.map { "${it.applicationRefNo} ${it.currentStatus}" })
    }
}
