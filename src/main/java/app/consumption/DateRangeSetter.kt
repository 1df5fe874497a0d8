/*
 * Initialises the query from a pair. The window ends now and starts fourteen months earlier, a
 * null first value becomes an empty account number, and hasData is the inverse of the flag.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Calendar
import java.util.Date
import kotlin.Pair

internal class DateRangeSetter(private val viewModel: ConsumptionHistoryViewModel) :
    (Pair<String?, Boolean>) -> Unit {

    override fun invoke(it: Pair<String?, Boolean>) {
        this.viewModel.endDate = Date()
        this.viewModel.setStartDate(DateUtils.getDateByAdding(Calendar.MONTH, -14, this.viewModel.endDate))
        this.viewModel.accountNumber = it.first.orEmpty()
        this.viewModel.hasData = !it.second
    }
}
