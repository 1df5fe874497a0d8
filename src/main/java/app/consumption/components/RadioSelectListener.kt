/*
 * Routes check changes on the history card's radio groups by mode. Modes 0 and 1 go to the card's
 * static duration and weather handlers, 2 updates the kWh control, and any other mode goes to
 * onMetricGroupChanged.
 */
package app.consumption.components

import android.widget.RadioGroup
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView

class RadioSelectListener(
    private val card: ConsumptionHistoryCardView,
    private val mode: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> ConsumptionHistoryCardView.onDurationChanged(card, group, checkedId)
            1 -> ConsumptionHistoryCardView.onWeatherTypeChanged(card, group, checkedId)
            2 -> if (card.showCompare) {
                // The index is 1 only when the second kWh option is checked; the first option or
                // any other id gives 0.
                val idx = if (checkedId != card.binding.firstKWhOption.id && checkedId == card.binding.secondKWhOption.id) 1 else 0
                card.kWhControlIndex = idx
                card.kWhControlObservable.accept(idx)
            }
            else -> card.onMetricGroupChanged(checkedId)
        }
    }
}
