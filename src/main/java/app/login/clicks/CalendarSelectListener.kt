package app.login.clicks

import com.haibin.calendarview.Calendar

/**
 * Told by CalendarDialogView when a day is highlighted and when a day is chosen.
 */
interface CalendarSelectListener {
    fun onDayChanged(y: Int, month: Int, day: Int, clicked: Boolean) {}

    fun onDateSelected(calendar: Calendar?, year: Int, month: Int, day: Int)
}
