/*
 * Moves the date window forward one step, enables the previous button and lowers pageLimit by one,
 * ignoring the pair it receives.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils

class AdvanceDateRange(
    private val model: ConsumptionHistoryViewModel
) : (Pair<*, *>) -> Unit {
    override fun invoke(view: Pair<*, *>) {
        model.setStartDate(DateUtils.getDateByAdding(13, 1, model.endDate))
        // This reads the startDate set just above, so the new window ends at the end of the new
        // start's day; swapping the two lines would derive it from the old start.
        model.endDate = DateUtils.endOfDay(model.startDate)
        model.output.prevButtonEnabled.accept(true)
        model.pageLimit -= 1
    }
}
