/*
 * Converts a tab index into a DurationControl period and updates load flags as a side effect.
 */
package app.consumption.bindings

import app.consumption.DurationControl
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionLandingScreen

internal class LandingTabSelectedHandler(
    private val screen: ConsumptionLandingScreen,
) : (Int) -> DurationControl {

    override fun invoke(index: Int): DurationControl {
        // The first selection only clears isFirstLoad. Every later one marks the history view
        // model for a fresh load.
        if (screen.isFirstLoad) {
            screen.isFirstLoad = false
        } else {
            screen.historyViewModel.firstLoad = true
        }

        val period = DurationControl.fromIndex(index)
        // Choosing Bill also emits true on the output's items relay.
        if (period == DurationControl.Bill) {
            screen.historyViewModel.output.items.accept(true)
        }
        return period
    }
}
