/*
 * Combines six callbacks for the line chart screen, chosen by kind. They load the dashboard for a
 * year, forward location and meter selections to fitViewModel, show chart entries, style the axes
 * and configure the range seek bar. Each branch casts the argument to the type it expects, so a
 * mismatched value throws ClassCastException.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView
import com.belvavex.clp_revamp.modules.services.api.Bodys.DashboardRequest
import com.github.mikephil.charting.data.BaseEntry

/** LineChartScreen callbacks in one: 0 = dashboard request, 1 = location, 2 = meter, 3 = chart data, 4 = axes, else = range seek bar **/
class LineChartScreenCallback(
    val screen: LineChartScreen,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                // request the dashboard for a non-blank value
                val year = p as String
                // Blank input such as "" or "  " sends no request; otherwise the tab tag, the year
                // and caNumber go into one DashboardRequest.
                if (year.isNotBlank()) {
                    screen.fitViewModel.loadDashboard(screen.disposeBag, DashboardRequest(screen.dashboardTabTag, year, screen.caNumber))
                }
            }

            // Kinds 1 and 2 differ only in the selection key passed along with the value and the
            // tab tag.
            1 -> {
                // selected location
                screen.fitViewModel.onSelectionChanged(
                    p as String,
                    "DASHBOARD_SELECT_LOCATIONS",
                    screen.dashboardTabTag,
                )
            }

            2 -> {
                // selected meter
                screen.fitViewModel.onSelectionChanged(
                    p as String,
                    "DASHBOARD_SELECT_METERS",
                    screen.dashboardTabTag,
                )
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val data = p as List<BaseEntry>
                // Empty lists leave the current chart unchanged.
                if (data.isNotEmpty()) {
                    screen.showChartData(data)
                }
            }

            4 -> {
                // style the axis of the line chart
                @Suppress("UNCHECKED_CAST")
                screen.styleAxes(p as List<String>)
            }

            else -> {
                // set up the range seek bar with the given tick mark texts
                @Suppress("UNCHECKED_CAST")
                val arr = p as List<String>
                // Any kind above 4 or below 0 lands here. The range is 0 to 100 in steps of 10,
                // progress starts at the full span, and the range listener is attached last, after
                // all configuration.
                val opBinding = screen.binding
                (opBinding.rangeSeekBar as RangeSeekBarView).setSeekBarMode(2)
                (opBinding.rangeSeekBar as RangeSeekBarView).setRange(0f, 100f, 10f)
                (opBinding.rangeSeekBar as RangeSeekBarView).setProgress(0f, 100f)
                (opBinding.rangeSeekBar as RangeSeekBarView).setProgressDrawableId(2131230850)
                (opBinding.rangeSeekBar as RangeSeekBarView).setProgressDefaultDrawableId(2131230993)
                // The tick texts are copied element by element into an Array<CharSequence>, one
                // label per list item.
                val arrV = arr.toTypedArray()
                (opBinding.rangeSeekBar as RangeSeekBarView).setTickMarkTextArray(Array<CharSequence>(arrV.size) { arrV[it] })
                (opBinding.rangeSeekBar as RangeSeekBarView).setOnRangeChangedListener(LineChartRangeListener(screen))
            }
        }
    }
}
