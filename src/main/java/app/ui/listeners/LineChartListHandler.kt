/*
 * Forwards chart entries from the screen to the consumption view model's chartData output.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen
import com.github.mikephil.charting.data.BaseEntry

/** LineChartScreen: pushes a non-empty chart data list */
class LineChartListHandler(val screen: LineChartScreen) : (Any?) -> Unit {
    /**
     * The cast checks only that data is a List; element types are not checked at runtime.
     */
    override fun invoke(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        data as List<BaseEntry>
        // Empty lists are dropped, so chartData keeps its previous entries.
        if (data.isNotEmpty()) {
            screen.consumptionViewModel.outputs.chartData.accept(data)
        }
    }
}
