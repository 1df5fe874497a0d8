// Stand-in for haibin CalendarView's Calendar, one day.
package com.haibin.calendarview

/**
 * month is 1-12, week the day of the week (0 Sunday .. 6 Saturday); timeInMillis is the day's
 * start in ms.
 */
open class Calendar : java.io.Serializable {
    @JvmField var year: Int = 0
    @JvmField var month: Int = 0
    @JvmField var day: Int = 0
    @JvmField var isCurrentMonth: Boolean = false
    @JvmField var isCurrentDay: Boolean = false
    @JvmField var week: Int = 0

    /** The mark's colour (0 = the view's own) and text, for days in the scheme map. */
    var schemeColor: Int = 0
    var scheme: String? = null

    val timeInMillis: Long
        get() {
            val calendar = java.util.Calendar.getInstance()
            calendar.clear()
            calendar.set(year, month - 1, day)
            return calendar.timeInMillis
        }

    /** yyyyMMdd, the key of the scheme map. */
    override fun toString(): String =
        "$year" + (if (month < 10) "0$month" else "$month") + (if (day < 10) "0$day" else "$day")

    override fun equals(other: Any?): Boolean =
        other is Calendar && other.year == year && other.month == month && other.day == day

    override fun hashCode(): Int = (year * 100 + month) * 100 + day

    internal fun sameDay(year: Int, month: Int, day: Int) = this.year == year && this.month == month && this.day == day

    internal companion object {
        fun of(year: Int, month: Int, day: Int): Calendar = Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
            val calendar = java.util.Calendar.getInstance()
            calendar.clear()
            calendar.set(year, month - 1, day)
            week = calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1
        }
    }
}
