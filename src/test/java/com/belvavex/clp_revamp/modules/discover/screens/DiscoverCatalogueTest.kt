package com.belvavex.clp_revamp.modules.discover.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 24: the Discover tab shows the service catalogue, each section titled above its buttons; a button routes by its aosId (View consumption -> the consumption screen). */
@RunWith(RobolectricTestRunner::class)
class DiscoverCatalogueTest {
    @Test
    fun catalogueButtonRoutesByAosId() = AppRun.start(signedInAs = "taiman").use { run ->
        run.await<HomeScreen>()
        run.tabs().screenTabBinding.discoverTab.performClick()
        run.await<DiscoverScreen>()
        run.until("the catalogue") { "View consumption" in run.texts() }
        val texts = run.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Move in", "EV tariff", "Add associated account")))
        // a section's title comes before its buttons
        assertTrue(texts.toString(), texts.indexOf("Charging") < texts.indexOf("EV tariff"))
        run.clickText("View consumption")
        run.idle()
        run.await<ConsumptionLandingScreen>()
        Unit
    }
}
