package com.belvavex.clp_revamp.modules.consumption.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.tap
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.MyServicesScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 47: the usage of an account's contract (a single-contract account goes straight to its usage page), with its usage figures. */
@RunWith(RobolectricTestRunner::class)
class UsageByContractTest {
    @Test
    fun contractShowsUsage() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        // Home's My services card: the first account's "View consumption"
        run.tap("View consumption")
        run.await<ConsumptionLandingScreen>()
        // the period's usage figures, from ms/consumption/info
        run.until("the usage figures") { run.texts().any { Regex("""\$[\d,]+\.\d\d""").matches(it) } && "kWh per day" in run.texts() }
    }

    /** My Services' link opens the usage of the account of its row (the second one here). */
    @Test
    fun myServicesLinkOpensThatAccount() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tap("All services")
        run.await<MyServicesScreen>()
        run.tap("300000000029", "View consumption")
        run.await<ConsumptionLandingScreen>()
        run.until("the second account's usage") { run.texts().any { it.startsWith("FLAT C, 3/F, HARBOUR COURT") } && "kWh per day" in run.texts() }
    }
}
