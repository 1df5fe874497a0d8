/*
 * Resets the date window to end now and rewinds paging to the first page, disabling forward
 * navigation. The duration argument is ignored.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Date

class DateRangeResetLambda(private val viewModel: ConsumptionHistoryViewModel) : (DurationControl) -> Unit {
    override fun invoke(duration: DurationControl) {
        val now = Date()
        viewModel.endDate = now
        // Start and end are derived from the same now instance, so both ends share one reference
        // time.
        viewModel.setStartDate(DateUtils.getDateByAdding(2, -14, now))
        viewModel.pageStart = 0
        // Computed after pageStart is zeroed.
        viewModel.output.prevButtonEnabled.accept(viewModel.isPageIndexInvalid())
        viewModel.output.nextButtonEnabled.accept(false)
    }
}
