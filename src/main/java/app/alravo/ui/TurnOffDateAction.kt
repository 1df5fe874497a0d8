/*
 * Acts as a turn-off date callback whose work depends on mode. Mode 0 logs a submit event and
 * returns a check request carrying selectedDateMillis formatted as "yyyy-MM-dd HH:mm:ss". Any
 * other mode parses a date string in that same form into the default and end dates, chooses the
 * selected date and fills the date field and two explanatory texts, then returns Unit. Both modes
 * share the screen's date fields, and the non-zero mode sets the selectedDateMillis that mode 0
 * reads.
 */
package app.alravo.ui

import analytics.event.ButtonEvent
import android.widget.TextView
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.alravo.screens.TurnOffDateScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import java.util.Date
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class TurnOffDateAction(private val screen: TurnOffDateScreen, mode: Int) : Lambda<Any>(1), (Any?) -> Any {
    private val mode = mode

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                screen.pageEventEntity?.let { pageEvent ->
                    Tracking.track(
                        ButtonEvent(
                            "deactivation_date_submit", "KuSEuN", "Resend OTP",
                            pageEvent.pageId, pageEvent.pageName, pageEvent.pageCategory
                        )
                    )
                }
                val date = Date(screen.selectedDateMillis)
                val formatted = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss")
                return Bodys.CheckMoveInDateReq(formatted)
            }
            else -> {
                val value = p1 as String
                screen.binding.submitButton.setEnabled(true)
                screen.binding.dateTextView.setClickable(true)
                // The incoming string must match this pattern, and both the default and end dates
                // take its epoch millis.
                screen.defaultDateMillis = DateUtils.stringToDate(value, "yyyy-MM-dd HH:mm:ss").time
                screen.endDateMillis = screen.defaultDateMillis
                val moveInRequest = screen.moveInRequest
                // A stored non-empty deactivation date is parsed as epoch millis, the form the
                // toggle handler writes, and it wins over the default; null or "" falls back to
                // defaultDateMillis, and non-numeric text makes toLong throw.
                val selectedMillis: Long = moveInRequest?.deactivationDate?.takeIf { it.isNotEmpty() }?.toLong() ?: screen.defaultDateMillis
                screen.selectedDateMillis = selectedMillis
                val dateText = screen.binding.dateTextView
                val deactivationDate = screen.moveInRequest?.deactivationDate
                var formatted = ""
                // The visible text follows the same choice: a stored date is shown with the
                // screen's pattern, otherwise the end date goes through getAfterDate.
                if (deactivationDate != null && deactivationDate.length != 0) {
                    formatted = DateUtils.dateToString(Date(deactivationDate.toLong()), screen.datePattern)
                } else {
                    formatted = DateUtils.getAfterDate(Date(screen.endDateMillis), screen.datePattern)
                }
                dateText.setText(formatted)
                val displayDate = Date(screen.endDateMillis)
                var pattern = "yyyy年M月d日"
                val languageManager = screen.languageManager as LocaleManager
                // Only the saved language "en" replaces the year-month-day pattern with "d MMM
                // yyyy".
                if (languageManager.getSavedLanguage() == "en") {
                    pattern = "d MMM yyyy"
                }
                val formattedDate = DateUtils.getAfterDate(displayDate, pattern)
                // The same formatted date fills both string templates and is the span set in bold
                // inside the first one.
                val s1 = String.format(LanguageStrings.getString(2131758441), formattedDate)
                (screen.binding.boldTextView as ClpPartialBoldTextView).applySelectionTextBold(s1, formattedDate)
                (screen.binding.descriptionTextView as TextView).text = String.format(LanguageStrings.getString(2131759925), formattedDate)
                return Unit
            }
        }
    }
}
