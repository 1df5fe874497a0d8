/*
 * Forwards chart data to the line chart screen's consumption view model. Empty lists are dropped,
 * so they never reach chartData.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen

class ChartDataUpdateHandler(private val screen: LineChartScreen) :
    Function1<List<*>, Unit> {
    override fun invoke(data: List<*>) {
        if (data.isNotEmpty()) {
            LineChartScreen.Companion
            screen.consumptionViewModel.inputs.chartData.accept(data)
        }
    }
}
