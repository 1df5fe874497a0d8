package com.belvavex.clp_revamp.modules.discover.screens

import android.view.View
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 24: the Discover tab shows the service catalogue; a button routes by its aosId (View consumption -> the consumption screen). */
@RunWith(RobolectricTestRunner::class)
class DiscoverCatalogueTest {
    @Test
    fun catalogueButtonRoutesByAosId() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.discoverTab.performClick()
        run.await<DiscoverScreen>()
        run.until("the catalogue") { "View consumption" in run.texts() }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Move in", "EV tariff", "Add associated account")))
        run.clickText("View consumption")
        run.idle()
        run.await<ConsumptionLandingScreen>()
        Unit
    }
}
