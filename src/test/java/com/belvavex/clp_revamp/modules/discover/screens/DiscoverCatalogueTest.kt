package com.belvavex.clp_revamp.modules.discover.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.home.screen.HomeTabScreen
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
        (run.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeTabScreen>().first()
            .screenTabBinding.discoverTab.performClick()
        run.await<DiscoverScreen>()
        run.until("the catalogue") { "View consumption" in run.texts() }
        assertTrue(run.texts().toString(), run.texts().containsAll(listOf("Move in", "EV tariff", "Add associated account")))
        clickText(run.screen()!!.requireView(), "View consumption")
        run.idle()
        run.await<ConsumptionLandingScreen>()
        Unit
    }

    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(root) ?: throw AssertionError("no $text")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }
}
