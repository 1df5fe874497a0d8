/*
 * Moves the window back: the old start date becomes the end date, and the new start is set
 * fourteen months before it through setStartDate.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Calendar
import kotlin.Pair

internal class DateRangeResetter(private val viewModel: ConsumptionHistoryViewModel) : (Pair<*, *>) -> Unit {

    override fun invoke(it: Pair<*, *>) {
        this.viewModel.endDate = this.viewModel.startDate
        this.viewModel.setStartDate(DateUtils.getDateByAdding(Calendar.MONTH, -14, this.viewModel.endDate))
    }
}
