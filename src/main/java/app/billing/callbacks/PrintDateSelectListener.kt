package app.billing.callbacks

import app.login.clicks.CalendarSelectListener
import com.haibin.calendarview.Calendar

/** The print date range calendar's day listener: the range is read when the next button is pressed, so a picked day needs nothing here. */
class PrintDateSelectListener : CalendarSelectListener {
    override fun onDateSelected(calendar: Calendar?, year: Int, month: Int, day: Int) {}
}
