package com.belvavex.clp_revamp.modules.consumption.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 47: the usage of an account's contract (a single-contract account goes straight to its usage page), with its usage figures. */
@RunWith(RobolectricTestRunner::class)
class UsageByContractTest {
    @Test
    fun contractShowsUsage() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.go(MainRoute.ConsumptionContractLanding("300000000011"))
        run.await<ConsumptionLandingScreen>()
        // the period's usage figures, from ms/consumption/info
        run.until("the usage figures") { run.texts().any { Regex("""\$[\d,]+\.\d\d""").matches(it) } && "kWh per day" in run.texts() }
    }
}
