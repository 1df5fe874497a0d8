/*
 * Maps a tab index to a duration control and returns it; picking the bill option first pushes a
 * refresh trigger to the bill view model.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen
import app.consumption.DurationControl

class TabSelectionHandler(private val screen: ElecBillScreen) : (Int) -> DurationControl {
    override fun invoke(index: Int): DurationControl {
        val result = DurationControl.fromIndex(index)
        if (result == DurationControl.Bill) {
            screen.billViewModel().inputs.refreshTrigger.accept(true)
        }
        return result
    }
}
