/*
 * Resets the window to begin at the start of today, with endDate computed from the current time
 * and then truncated to start of day. It also sets pageStart and pageLimit to zero and leaves
 * previous enabled and next disabled.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Date

class ResetDateRange(
    private val model: ConsumptionHistoryViewModel
) : (ConsumptionSection) -> Unit {
    override fun invoke(view: ConsumptionSection) {
        model.endDate = DateUtils.startOfDay(DateUtils.getDateByAdding(5, 1, Date()))
        model.setStartDate(DateUtils.startOfDay(Date()))
        model.pageStart = 0
        model.output.prevButtonEnabled.accept(true)
        model.output.nextButtonEnabled.accept(false)
        model.pageLimit = 0
    }
}
