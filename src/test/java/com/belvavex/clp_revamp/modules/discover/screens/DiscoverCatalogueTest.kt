package com.belvavex.clp_revamp.modules.discover.screens

import android.view.View
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.showing
import com.belvavex.clp_revamp.tap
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
        run.tap("Services")
        run.await<DiscoverScreen>()
        // a section's title comes above its buttons
        fun top(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        val button = run.showing("EV tariff")
        assertTrue(top(run.showing("Charging")) < top(button))
        run.tap("View consumption")
        run.await<ConsumptionLandingScreen>()
        Unit
    }
}
