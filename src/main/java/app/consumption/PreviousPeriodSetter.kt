/*
 * Moves the window forward: the old end date becomes the start, and the end is set fourteen months
 * later. setStartDate runs first, so the new end is computed from the updated start.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Calendar
import kotlin.Pair

internal class PreviousPeriodSetter(private val viewModel: ConsumptionHistoryViewModel) :
    (Pair<Any, Any>) -> Unit {
  override fun invoke(it: Pair<Any, Any>) {
    this.viewModel.setStartDate(this.viewModel.endDate)
    val viewModel = this.viewModel
    val calendar = Calendar.MONTH
    val date = viewModel.startDate
    viewModel.endDate = DateUtils.getDateByAdding(calendar, 14, date)
  }
}
