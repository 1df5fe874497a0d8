/*
 * Takes an untyped filter result, casts it to a list of ConsumptionDataBean and pushes it into the
 * chart view model's chartData input; empty lists are dropped.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen

class ChartFilterLambda(
    private val screen: BarChartScreen
) : (Any?) -> Unit {
    override fun invoke(filtered: Any?) {
        val list = filtered as List<ConsumptionDataBean>
        if (list.isNotEmpty()) {
            screen.chartViewModel.input.chartData.accept(list)
        }
    }
}
