// Stand-in for haibin CalendarView's Calendar, one day (shrunk to com.haibin.calendarview.e; the code also calls it Calendar).
package com.haibin.calendarview

typealias Calendar = e

/**
 * Field names as the code reads them: a year, b month (1-12), c day, d in the month shown,
 * e today, j day of the week (0 Sunday .. 6 Saturday). b() is the day's start in ms.
 */
open class e : java.io.Serializable {
    @JvmField var a: Int = 0
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
    @JvmField var d: Boolean = false
    @JvmField var e: Boolean = false
    @JvmField var j: Int = 0

    var year: Int
        get() = a
        set(value) { a = value }

    var month: Int
        get() = b
        set(value) { b = value }

    var day: Int
        get() = c
        set(value) { c = value }

    /** The mark's colour (0 = the view's own) and text, for days in the scheme map. */
    var schemeColor: Int = 0
    var scheme: String? = null

    val timeInMillis: Long
        get() {
            val calendar = java.util.Calendar.getInstance()
            calendar.clear()
            calendar.set(a, b - 1, c)
            return calendar.timeInMillis
        }

    fun b(): Long = timeInMillis

    /** yyyyMMdd, the key of the scheme map. */
    override fun toString(): String =
        "$a" + (if (b < 10) "0$b" else "$b") + (if (c < 10) "0$c" else "$c")

    override fun equals(other: Any?): Boolean =
        other is e && other.a == a && other.b == b && other.c == c

    override fun hashCode(): Int = (a * 100 + b) * 100 + c

    internal fun sameDay(year: Int, month: Int, day: Int) = a == year && b == month && c == day

    internal companion object {
        fun of(year: Int, month: Int, day: Int): e = e().apply {
            a = year
            b = month
            c = day
            val calendar = java.util.Calendar.getInstance()
            calendar.clear()
            calendar.set(year, month - 1, day)
            j = calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1
        }
    }
}
