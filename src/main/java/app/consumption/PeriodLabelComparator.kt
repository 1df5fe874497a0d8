/*
 * Orders history items by period labels parsed as yyyyMMddHHmmss dates, with a missing label
 * parsed as an empty string. compareValues ranks a null parse result before any date.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.consumption.models.ConsumptionHistoryDataModel

class PeriodLabelComparator : Comparator<ConsumptionHistoryDataModel> {

  override fun compare(o1: ConsumptionHistoryDataModel,
                       o2: ConsumptionHistoryDataModel): Int = compareValues(
      DateUtils.stringToDate(o1.periodLabel.orEmpty(), "yyyyMMddHHmmss"),
      DateUtils.stringToDate(o2.periodLabel.orEmpty(), "yyyyMMddHHmmss"))
}
