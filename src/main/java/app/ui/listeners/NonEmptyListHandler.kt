/*
 * Pushes chart lists into the consumption view model's list consumer, skipping empty lists so that
 * consumer never receives them.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen

class NonEmptyListHandler(
    private val screen: BarChartScreen
) : Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        if (list.isNotEmpty()) {
            screen.consumptionViewModel.chartData.listConsumer.accept(list)
        }
    }
}
