package com.belvavex.clp_revamp.modules.fit.screens

import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.belvavex.clp_revamp.showing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 61 (from Discover and the account picked): the FIT dashboard's trend charts the generation of a day by the hour, with the account's locations to pick from. */
@RunWith(RobolectricTestRunner::class)
class DashboardChartTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun trendChartsTheHoursOfADay() = AppRun.start(signedInAs = "taiman").use { run ->
        openFitAccount(run, "Generation dashboard")
        // the dashboard puts its line chart page (tab "Trend") over itself
        val screen = run.await<LineChartScreen>()
        run.until("the line chart's data") { screen.binding.chartView.data?.entryCount ?: 0 > 0 }
        val items = (screen.fitViewModel.output.latestData.value as List<ConsumptionDataBean>)
        // the 14 hours about noon of the day's 24
        assertEquals((5..18).map { h -> if (h > 12) "${h - 12}pm" else if (h == 12) "12pm" else "${h}am" }, items.map { it.enddate })
        assertEquals(items.map { it.xToal to it.newkwhtotal }, screen.binding.chartView.data.dataSets[0].entries().map { it.x to it.y })
        run.showing("Select location")
        Unit
    }
}
