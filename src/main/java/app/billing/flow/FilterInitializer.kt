/*
 * Fills the transaction-history filter screen: publishes the type options, a year list, and the
 * current selections restored from the saved billing filter, falling back to the first option of
 * each list.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import java.util.Calendar

class FilterInitializer(
    private val owner: TransactionHistoryViewModel2
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        // transaction type list
        val transactionTypeList = arrayListOf<String>().apply {
            add("All")
            add("bill")
            add("payment")
        }
        owner.output.transactionTypeList.accept(transactionTypeList)

        // build year list
        val now = Calendar.getInstance().time
        val nowYYMM: String = DateUtils.dateToString(now, "yyyyMM").let { s ->
            s.substring(0, s.length - 2)
        }
        val maxVal = nowYYMM.toInt()

        val aDate = DateUtils.getCalendar(0, -14, 0).time
        val aDateYYMM = DateUtils.dateToString(aDate, "yyyyMM").let { s -> s.substring(0, s.length - 2) }
        val minVal = aDateYYMM.toInt()

        val dateList = ArrayList<String>()
        val generated = (minVal..maxVal).map { it.toString() }
        dateList.addAll(generated)
        dateList.add("All")
        // Reversing puts All first and the years newest to oldest; if minVal is one less than
        // maxVal, the list reads All, maxVal, minVal.
        dateList.reverse()

        val billingFilterModel = owner.userInfoService.billingFilter

        val txt = billingFilterModel.transactionType
        // A null or empty saved type falls back to All.
        val selectedTxt = (txt?.takeIf { it.isNotEmpty() }) ?: transactionTypeList[0]
        owner.output.selectedType.accept(selectedTxt)
        owner.output.filterTransactionType.accept(selectedTxt)

        val date = billingFilterModel.date
        val selectedDate = (date?.takeIf { it.isNotEmpty() }) ?: dateList[0]
        owner.output.selectedDate.accept(selectedDate)
        owner.output.filterDate.accept(selectedDate)

        owner.output.dateList.accept(dateList)
    }
}
