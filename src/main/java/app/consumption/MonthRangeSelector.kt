/*
 * Resets the owner's range to the current calendar month and clears paging, whatever duration is
 * passed.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Date

internal class MonthRangeSelector(private val owner: ConsumptionHistoryViewModel) : (DurationControl) -> Unit {
    override fun invoke(duration: DurationControl) {
        val now = Date()
        // Overwritten two lines below, so endDate ends as the month's end.
        owner.endDate = now
        owner.startDate = DateUtils.startOfMonth(now)
        owner.endDate = DateUtils.endOfMonth(owner.startDate)
        owner.pageStart = 0
        owner.output.prevButtonEnabled.accept(true)
        owner.output.nextButtonEnabled.accept(false)
        owner.pageCount = 0
    }
}
