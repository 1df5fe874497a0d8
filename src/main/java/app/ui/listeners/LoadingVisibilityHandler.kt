/*
 * Mirrors a loading flag into the consumption view model and the chart screen's views. While
 * loading, the loading text and indicator are shown, and chart clicks, tap highlights and drag
 * highlights are turned off.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView
import com.github.mikephil.charting.charts.LineChart

/** LineChartScreen: isLoading -> loading views + disable chart touch */
class LoadingVisibilityHandler(val screen: LineChartScreen) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // The flag reaches the view model before any view is changed.
        screen.consumptionViewModel.outputs.loading.accept(isLoading)
        (screen.binding.loadingText as TextView).visibility = if (isLoading) View.VISIBLE else View.GONE
        screen.binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Every call hides messageView and resets the seek bar to 20–80, whether loading starts or
        // ends.
        screen.binding.messageView.visibility = View.GONE
        // Reset the seekbar progress
        (screen.binding.rangeSeekBar as RangeSeekBarView).setProgress(20f, 80f)
        // Disable chart touch when loading
        (screen.binding.lineChart as LineChart).isClickable = !isLoading
        (screen.binding.lineChart as LineChart).isHighlightPerDragEnabled = !isLoading
        (screen.binding.lineChart as LineChart).isHighlightPerTapEnabled = !isLoading
    }
}
