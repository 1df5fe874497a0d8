/*
 * Advances a view model's selected period by one month when an event arrives, then signals the
 * change and lowers the page counter; the pair argument is never read.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import kotlin.jvm.internal.Lambda

class MonthRollover(val receiver: ConsumptionHistoryViewModel): Lambda<Unit>(1), Function1<Pair<*, *>?, Unit>
{
    override fun invoke(pair: Pair<*, *>?) {
        // Move the selected range on to the following month
        receiver.startDate = DateUtils.startOfMonth(DateUtils.getDateByAdding(5, 1, receiver.endDate))
        // Must follow the start assignment, which reads the old endDate before it is replaced
        // here.
        receiver.endDate = DateUtils.endOfMonth(receiver.startDate)
        receiver.output.monthChanged.accept(true)
        // The counter moves down once per rollover, with no lower bound here.
        receiver.pageCount--
    }
}
