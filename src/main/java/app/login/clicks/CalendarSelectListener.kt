package app.login.clicks

import com.haibin.calendarview.e

/**
 * Told by CalendarDialogView when a day is highlighted and when a day is chosen.
 */
interface CalendarSelectListener {
    fun onDayChanged(y: Int, month: Int, day: Int, clicked: Boolean) {}

    fun onDateSelected(calendar: e?, year: Int, month: Int, day: Int)
}
