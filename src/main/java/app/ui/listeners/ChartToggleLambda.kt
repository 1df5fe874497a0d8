/*
 * Switches the bar chart between range mode and normal mode. It forwards the checked state to the
 * view model and shows the range views only while checked. While checked, chart clicks and
 * highlight-on-drag and highlight-on-tap are off.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView
import com.github.mikephil.charting.charts.BarChart

class ChartToggleLambda(
    private val screen: BarChartScreen
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        screen.chartViewModel.input.rangeToggle.accept(checked)
        val binding = screen.binding
        binding.spinnerView.visibility = if (checked) View.VISIBLE else View.GONE
        binding.quaternaryView.visibility = if (!checked) View.GONE else View.VISIBLE
        (binding.chartView as BarChart).setClickable(!checked)
        (binding.chartView as BarChart).setHighlightPerDragEnabled(!checked)
        (binding.chartView as BarChart).setHighlightPerTapEnabled(!checked)
        // Both on and off, the indicator is hidden and the seek bar is reset to 20–80.
        binding.indicatorView.visibility = View.GONE
        (binding.secondaryView as RangeSeekBarView).setRange(20.0f, 80.0f)
    }
}
