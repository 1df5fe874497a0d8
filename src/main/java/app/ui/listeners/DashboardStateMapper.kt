/*
 * Maps any lifecycle event, which it ignores, to a Triple of the screen's mode, caNo and date
 * range, read at call time.
 */
package app.ui.listeners

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen

class DashboardStateMapper(private val screen: BarChartScreen) : Function1<Lifecycle.Event, Triple<*, *, *>> {
    override fun invoke(value: Lifecycle.Event): Triple<Any, Any, Any> =
        Triple(screen.mode, screen.caNo, screen.consumptionViewModel.dateRange)
}
