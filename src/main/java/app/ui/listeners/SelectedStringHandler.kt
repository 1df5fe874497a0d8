/*
 * Relays each selected string, blank or not, into the view model output's selectionRelay.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen

class SelectedStringHandler(private val screen: BarChartScreen) : Function1<String, Unit> {
    override fun invoke(value: String) {
        screen.viewModel.output.selectionRelay.accept(value)
    }
}
