// Stand-in for haibin CalendarView's month change (shrunk to w_2) and day select (shrunk to s_2) listeners.
package com.haibin.calendarview

/** d is called with the year and month (1-12) now shown. */
fun interface w_2 {
    fun d(year: Int, month: Int)
}

/** f is called with the day picked; isClick is false when the app's own call picked it. */
interface s_2 {
    fun f(calendar: e?, isClick: Boolean)
}
