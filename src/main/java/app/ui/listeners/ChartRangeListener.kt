/*
 * Reacts to the bar chart's range slider. For user drags over non-empty consumption data, it keeps
 * the items whose slideValue lies in the chosen range. It then rebuilds the axis scale, x labels
 * and positioned chart data from that subset. On every call, moves from the user or not, it also
 * updates the overlay layout and the two end markers.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.discover.models.ConsumptionDataBean
import com.belvavex.clp_revamp.modules.fit.screens.BarChartScreen
import com.belvavex.clp_revamp.modules.fit.view.RangeChangeListener

class ChartRangeListener(private val screen: BarChartScreen) : RangeChangeListener {
    override fun onRangeChanged(leftValue: Float, rightValue: Float, fromUser: Boolean) {
        val items = screen.viewModel.output.consumptionData.current.get()
        if (items != null && screen.viewModel.output.consumptionData.current.get() != null && (screen.viewModel.output.consumptionData.current.get() as List<*>?)?.isEmpty() != true && fromUser) {
            val result = ArrayList<ConsumptionDataBean>()
            for (item in items) {
                // An item with no slideValue counts as 0, so it stays only while the left thumb
                // sits at 0.
                val sv = item.slideValue ?: 0.0f
                if (leftValue <= sv && sv <= rightValue) {
                    result.add(item)
                }
            }
            screen.viewModel.axisScale = screen.viewModel.computeAxisScale(result)
            screen.setXLabels(screen.viewModel.buildXLabels(result, screen.selectedTab, false))
            screen.setChartData(screen.viewModel.copyWithXPositions(result))
        }
        val binding = screen.binding
        val widgetBinding = binding.rootLayout
        // Only the full range of 0 to 100 hides the root layout. For example, left 0 and right 80
        // keep it visible, and only the right marker gets the second background.
        val restoreAllChartLayout = leftValue == 0.0f && rightValue == 100.0f
        var visibility = View.VISIBLE
        if (restoreAllChartLayout) visibility = View.INVISIBLE
        widgetBinding.visibility = visibility
        binding.extraView.setBackgroundResource(if (leftValue == 0.0f) 2131230850 else 2131230993)
        binding.badgeView.setBackgroundResource(if (rightValue == 100.0f) 2131230850 else 2131230993)
    }
}
