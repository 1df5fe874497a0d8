/*
 * Shifts the window to the previous day. The end becomes one second before the current start, and
 * the start becomes the start of that day. Next stays enabled only while pageLimit is below
 * maxDays.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Calendar
import kotlin.Pair

internal class NextPeriodAdvancer(private val viewModel: ConsumptionHistoryViewModel) : (Pair<*, *>) -> Unit {

    override fun invoke(it: Pair<*, *>) {
        this.viewModel.endDate = DateUtils.getDateByAdding(Calendar.SECOND, -1, this.viewModel.startDate)
        this.viewModel.setStartDate(DateUtils.startOfDay(this.viewModel.endDate))
        this.viewModel.pageLimit += 1
        this.viewModel.output.nextEnabled.accept(viewModel.pageLimit < viewModel.maxDays)
    }
}
