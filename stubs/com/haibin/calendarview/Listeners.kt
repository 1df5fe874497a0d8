// Stand-in for haibin CalendarView's day select listener (shrunk to s_2).
package com.haibin.calendarview

/** f is called with the day picked; isClick is false when the app's own call picked it. */
interface s_2 {
    fun f(calendar: Calendar?, isClick: Boolean)
}
