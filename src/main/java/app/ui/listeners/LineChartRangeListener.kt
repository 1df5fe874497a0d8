/*
 * Reacts to range changes on the line chart. On a user change, beans whose slide value lies within
 * [start, end] are kept, the view model's range summary is rebuilt from them, and the axis labels
 * are restyled. When any beans are kept, the chart is redrawn with them. Afterwards, whatever the
 * data, it sets the root layout's visibility and picks backgrounds for extraView and badgeView
 * from whether each bound sits exactly at 0 or 100.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.belvavex.clp_revamp.modules.fit.screens.LineChartScreen
import com.belvavex.clp_revamp.modules.fit.view.RangeChangeListener

class LineChartRangeListener(
    private val screen: LineChartScreen
) : RangeChangeListener {
    override fun onRangeChanged(start: Float, end: Float, fromUser: Boolean) {
        LineChartScreen.run {
            // When the list reference holds null this whole block is skipped, but the visibility
            // and background updates below still run.
            screen.fitViewModel.output.showSlideChartList.ref.get()?.let { chartList ->
                val viewModel = screen.fitViewModel
                val tabTag = screen.dashboardTabTag
                val filtered = ArrayList<ConsumptionDataBean>()
                // Filtering only happens for user-driven changes on a non-empty list. A
                // programmatic change leaves filtered empty, so labels are built from an empty
                // list and the chart is not redrawn.
                if (viewModel.output.showSlideChartList.ref.get() != null &&
                    viewModel.output.showSlideChartList.ref.get()?.isEmpty() != true && fromUser
                ) {
                    // Keep only the beans whose slide value lies inside the selected range
                    for (bean in chartList) {
                        // A bean without a slide value counts as 0, so it is kept only when start
                        // is at most 0, e.g. range 0..40 keeps it and 10..40 drops it.
                        val slideValue = bean.slideValue ?: 0f
                        if (start <= slideValue && slideValue <= end) {
                            filtered.add(bean)
                        }
                    }
                    viewModel.rangeSummary = viewModel.toRangeSummary(viewModel.buildRangeData(tabTag, filtered))
                }

                val styledLabels = screen.fitViewModel.buildXLabels(filtered, screen.dashboardTabTag, false)
                screen.styleAxes(styledLabels)

                if (filtered.isNotEmpty()) {
                    val adjusted = screen.fitViewModel.copyWithXPositions(filtered)
                    screen.showChartData(adjusted)
                }
            }

            // Only the exact full range 0 to 100 hides the root layout, and INVISIBLE keeps its
            // space; any narrower range, e.g. 0 to 80, shows it.
            if (start == 0f && end == 100f) {
                screen.binding.rootLayout.visibility = View.INVISIBLE
            } else {
                screen.binding.rootLayout.visibility = View.VISIBLE
            }
            // Exact float equality is used, so a start of 0.1 already switches extraView to
            // extra_long_rounded_corners.
            if (start == 0f) {
                screen.binding.extraView.setBackgroundResource(R.drawable.rounded_corners)
            } else {
                screen.binding.extraView.setBackgroundResource(R.drawable.extra_long_rounded_corners)
            }
            // badgeView follows the same rule for the upper bound: only an end of exactly 100
            // keeps rounded_corners.
            if (end == 100f) {
                screen.binding.badgeView.setBackgroundResource(R.drawable.rounded_corners)
            } else {
                screen.binding.badgeView.setBackgroundResource(R.drawable.extra_long_rounded_corners)
            }
        }
    }
}
