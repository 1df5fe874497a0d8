package com.belvavex.clp_revamp.modules.fit.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import com.belvavex.clp_revamp.AppRun
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 61 (from Discover and the account picked): the FIT dashboard shows its chart tabs; its line chart holds the generation the service sent, and a tapped point shows in the app's marker. */
@RunWith(RobolectricTestRunner::class)
class DashboardChartTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun chartHoldsTheGenerationAndMarksATappedPoint() = AppRun.start(signedInAs = "taiman").use { run ->
        openFitAccount(run, "Generation dashboard")
        // the dashboard puts its line chart page (tab "H") over itself
        val screen = run.await<LineChartScreen>()
        run.until("the line chart's data") { screen.binding.chartView.data?.entryCount ?: 0 > 0 }
        val chart = screen.binding.chartView
        val items = (screen.fitViewModel.output.latestData.value as List<ConsumptionDataBean>).filter { it.xToal != null && it.newkwhtotal != null }
        val entries = chart.data.dataSets[0].entries()
        assertEquals(items.map { it.xToal to it.newkwhtotal }, entries.map { it.x to it.y })
        assertTrue(chart.axisLeft.axisMaximum >= entries.maxOf { it.y })
        val dashboard = (run.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DashboardScreen>().single()
        assertEquals(listOf("Trend", "Daily", "Monthly"), listOf(dashboard.binding.fifthView, dashboard.binding.fourthView, dashboard.binding.detailView).map { it.text.toString() })

        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1080, 800)
        val item = items[items.size / 2]
        val point = chart.valueToPixel(item.xToal!!, item.newkwhtotal!!, YAxis.AxisDependency.LEFT)
        val now = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.b, point.c, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.b, point.c, 0))
        chart.draw(Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)))
        val label = (chart.marker as MarkerView).findViewById<TextView>(R.id.labelText)!!
        assertEquals("${item.newkwhtotal} kWh\n${item.enddate}", label.text.toString())
    }
}
