/*
 * Dispatches dashboard clicks by the action code fixed at construction. Code 0 pops the router,
 * and codes 1 to 3 switch the chart tab to "H", "D" or "B". Any other code opens a calendar dialog
 * whose day picks go to a CalendarDateListener bound to the same screen.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView

/** Click listener for DashboardScreen: back navigation, chart tab switches and the date picker */
class DashboardClickListener(private val screen: DashboardScreen, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> screen.router.pop()
            1 -> screen.switchChartTab("H")
            2 -> screen.switchChartTab("D")
            3 -> screen.switchChartTab("B")
            else -> {
                val listener = CalendarDateListener(screen)
                // The last selectable day is yesterday, as yyyyMMdd. The dialog is shown on the
                // activity's fragment manager with no tag.
                CalendarDialogView(
                    startDateTime = 20190101L,
                    lastMeteringDate = DateUtils.getYesterDate("yyyyMMdd"),
                    languageManager = screen.languageManager,
                    selectDayListener = listener,
                    isPrintBranch = true,
                ).show(screen.requireActivity().getSupportFragmentManager(), null as String?)
            }
        }
    }
}
