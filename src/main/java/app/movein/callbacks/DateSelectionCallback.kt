/*
 * Receives a date pick from the client date screen. Mode 0 expects a Long timestamp and stores it
 * in selectedDate. Any other mode expects a pair whose second item is epoch milliseconds, formats
 * it by the saved language, and writes it into the selected-date text.
 */
package app.movein.callbacks

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.screens.ClientSelectDateScreen
import java.util.Date

class DateSelectionCallback(
    private val screen: ClientSelectDateScreen,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(click: Any) {
        when (mode) {
            0 -> {
                val listTimestamp = (click as Long)
                screen.selectedDate = listTimestamp
            }

            else -> {
                val listDatePair = click as Pair<*, Long>
                val timeMills = listDatePair.second
                // A zero or negative millisecond value leaves the text unchanged.
                if (timeMills > 0) {
                    val startDate = Date(listDatePair.second)
                    // Only the saved language "en" gets the day-month-year pattern; every other
                    // value uses the second pattern.
                    val datePattern = if ((screen.languageManager as LocaleManager).getSavedLanguage() == "en") {
                        "d MMM yyyy"
                    } else {
                        "yyyy\u5e74M\u6708d\u65e5"
                    }
                    val startDateString = DateUtils.getAfterDate(startDate, datePattern)
                    val previousDateText =
                        String.format(LanguageStrings.getString(R.string.clp_client_select_date_select_new_date),
                            startDateString)
                    screen.binding.selectedDateText.applySelectionTextBold(previousDateText, startDateString)
                }
            }
        }
    }
}
