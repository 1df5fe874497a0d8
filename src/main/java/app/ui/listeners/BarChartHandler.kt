/*
 * One handler class serves several bar-chart callbacks: the mode fixed at construction decides
 * what the incoming value is cast to and which screen or view-model call it drives.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView
import com.belvavex.clp_revamp.modules.services.api.Bodys.DashboardRequest

class BarChartHandler(private val screen: BarChartScreen,  private val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {

        when (mode) {

            0 -> {
                // Blank account numbers are dropped, so no dashboard load starts; the request
                // pairs the new number with the one the screen already holds.
                val caNo = value as String

                if (!caNo.isNullOrBlank()) {

                    val uiMode = screen.mode
                    val savedCaNo = screen.caNo

                    screen.viewModel.loadDashboard(
                        screen.disposeBag,
                        DashboardRequest(uiMode, caNo, savedCaNo)
                    )
                }
            }

            1 -> {
                val value = value as String

                if (!value.isNullOrBlank()) {
                    screen.viewModel.onSelectionChanged(value,
                        "DASHBOARD_SELECT_LOCATIONS", screen.mode)
                }
            }

            2 -> {
                val value = value as String

                // Unlike mode 1, a blank meter selection is still forwarded.
                screen.viewModel.onSelectionChanged(value,
                    "DASHBOARD_SELECT_METERS", screen.mode)
            }

            3 -> {
                val list = value as List<*>

                // Empty lists never reach showChartData.
                if (list.isNotEmpty()) {
                    screen.showChartData(list)
                }
            }

            4 -> {
                screen.styleAxes(value as List<*>)
            }

            else -> {
                // Any mode outside 0 to 4, such as 5, lands here: the secondary view becomes a
                // range seek bar over 0 to 100 in steps of 10 (eleven stops), fully selected, with
                // the given strings as tick labels.
                val items = value as List<String>

                (screen.binding.secondaryView as RangeSeekBarView).apply {
                    setSeekBarMode(2)
                    setRangeStep(0f, 100f, 10f)
                    setSelectedRange(0f, 100f)
                    setProgressDrawableId(2131230850)
                    setProgressDefaultDrawableId(2131230993)
                    setTickMarkTextArray(items.map { it as CharSequence }.toTypedArray())

                    setOnRangeChangedListener(ChartRangeListener(screen))
                }
            }
        }
    }
}
