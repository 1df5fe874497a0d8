package app.ui.listeners

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen

/** Maps a lifecycle event to (dashboardTabTag, caNumber, dateSet) of the screen */
class DateRangeTripleMapper(val screen: LineChartScreen) : (Lifecycle.Event) -> Triple<*, *, *> {
    /**
     * The event is ignored. All three values are read from the screen when the mapper is called.
     */
    override fun invoke(e: Lifecycle.Event) = Triple(
        screen.dashboardTabTag,
        screen.caNumber,
        screen.consumptionViewModel.dateSet,
    )
}
