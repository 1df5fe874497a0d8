/*
 * Reacts to a day picked in the turn-on date calendar. The pick is stored as both the selected and
 * the scheduled time on the screen, which TurnOnDateClickListener later reads on submit. The
 * handler flags a pick of the last-read day, shows the date in the saved language's format and
 * hides the error text. When a flow config exists, it also tracks a button event.
 */
package app.movein.callbacks

import analytics.event.ButtonEvent
import android.annotation.SuppressLint
import android.view.View
import app.login.clicks.CalendarSelectListener
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.getEnShortMonth
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.screens.TurnOnDateScreen
import java.util.Date
import analytics.event.Tracking

class CalendarDateSelectHandler(private val screen: TurnOnDateScreen) : CalendarSelectListener {
    @SuppressLint("SetTextI18n")
    override fun onDateSelected(calendar: com.haibin.calendarview.Calendar?, year: Int, month: Int, day: Int) {
        // A null calendar falls back to the current time for both fields.
        screen.selectedDateMillis = calendar?.timeInMillis ?: Date().time
        screen.scheduledDateMillis = calendar?.timeInMillis ?: Date().time
        // The calendar's string form is compared with the last-read date written as yyyyMMdd; this
        // handler only ever sets the flag to true.
        if (calendar?.toString() == DateUtils.dateToString(
                Date(screen.lastReadDateMillis),
                "yyyyMMdd"
            )) {
            screen.firstDateFlag = true
        }
        // The cast throws ClassCastException if languageManager is not a LocaleManager.
        val saved = (screen.languageManager as LocaleManager).getSavedLanguage()
        if (saved == "en") {
            screen.binding.dateText.text =
                "$day ${(month).getEnShortMonth()} $year"
        } else {
            // Any saved language other than en, including null, gets the year-month-day form, e.g.
            // month 3 and day 5 show as …年3月5日.
            screen.binding.dateText.text = "${year}年${month}月${day}日"
        }
        screen.binding.errorTv.visibility = View.GONE
        screen.flowConfig?.run {
            // The tracked value is the text just shown, so its format follows the language chosen
            // above.
            val params = hashMapOf("activation_date" to screen.binding.dateText.text.toString())
            Tracking.track(
                ButtonEvent(
                    "activation_date_select",
                    "BRoaqP",
                    "Activation date",
                    this.pageId,
                    this.pageName, this.pageCategory,
                    extras = params
                )
            )
        }
    }

    /**
     * Day changes without a selection are ignored.
     */
    override fun onDayChanged(year: Int, month: Int, day: Int, isClick: Boolean) {}
}
