/*
 * Closes the dashboard location spinner's popup window on a touch outside it. Every kind does the
 * same thing, and the view and event are not read.
 */
package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen

class SpinnerOutsideTouchHandler(
    private val screen: DashboardScreen,
    private val kind: Int,
) : Function2<View, MotionEvent, Unit> {
    override fun invoke(
        view: View,
        event: MotionEvent,
    ) {
        when (kind) {
            0 -> screen.binding.dashboardTariffSpinnerLocation.spinnerWindow.dismiss()
            else -> screen.binding.dashboardTariffSpinnerLocation.spinnerWindow.dismiss()
        }
    }
}
