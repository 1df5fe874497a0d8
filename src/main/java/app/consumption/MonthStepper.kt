/*
 * Pages consumption history one month back on each call and ignores its argument. The state's
 * start and end dates move to the previous month, its page count rises by one, and canLoadMore
 * reports whether more pages remain.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import kotlin.jvm.internal.Lambda

class MonthStepper(val state: ConsumptionHistoryViewModel) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        // Move the range to the month before the current start date
        val endDate = DateUtils.endOfMonth(
            DateUtils.getDateByAdding(
                5,
                -1,
                state.startDate
            )
        )
        state.endDate = endDate
        state.setStartDate(DateUtils.startOfMonth(endDate))
        val next = state.pageCount + 1
        state.pageCount = next
        // With maxPageCount 6, the call that raises pageCount to 6 emits false.
        state.output.canLoadMore
            .accept(next < state.maxPageCount)
    }
}
