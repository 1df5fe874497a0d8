package com.belvavex.clp_revamp.modules.fit.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.discover.screens.DiscoverScreen
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 61: the feed-in tariff account's application progress (the approved application) and its letters (the
 * approval letter of its date), each from Discover and the account picked (the dashboard: DashboardChartTest).
 */
@RunWith(RobolectricTestRunner::class)
class FitTrackingTest {
    @Test
    fun progressAndLettersOfTheAccount() = AppRun.start(signedInAs = "taiman").use { run ->
        openFitAccount(run, "Track application progress")
        run.await<FitTrackingProgressScreen>()
        run.showing("Application complete")
        run.showing("01/03/2023")
        run.showing("Feed-in tariff")
        run.showing("300000000011")
        run.tap("Back")
        run.await<SelectYourAccountScreen>()
        run.tap("Back")
        run.await<DiscoverScreen>()
        run.tap("Feed-in tariff letters")
        run.pickFitAccount()
        run.await<FitLetterScreen>()
        run.showing("Application no.: FIT2301001")
        run.showing("15-09-2026")
        run.showing("Conditional approval letter")
        Unit
    }
}
