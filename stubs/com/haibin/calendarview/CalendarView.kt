// Stand-in for haibin CalendarView's CalendarView: a month of days drawn by the app's month view class, with its listeners.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * a holds the settings and the picked days, b the month page (one BaseMonthView) and c the week
 * page (one BaseWeekView, hidden as there is no collapsing layout around). The month and week view
 * classes come from setMonthView/setWeekView or the layout's month_view/week_view attributes.
 */
open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnCalendarSelectListener : s_2 {
        fun onCalendarOutOfRange(calendar: Calendar?)

        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)

        override fun f(calendar: Calendar?, isClick: Boolean) = onCalendarSelect(calendar, isClick)
    }

    interface OnCalendarInterceptListener {
        /** True when the day may not be picked. */
        fun onCalendarIntercept(calendar: Calendar?): Boolean

        fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean)
    }

    interface OnCalendarRangeSelectListener {
        fun onCalendarSelectOutOfRange(calendar: Calendar?)

        fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean)

        fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean)
    }

    /** onMonthChange is called with the year and month (1-12) now shown. */
    fun interface OnMonthChangeListener {
        fun onMonthChange(year: Int, month: Int)
    }

    @JvmField
    val a = CalendarViewDelegate()

    @JvmField
    val b = FrameLayout(context)

    @JvmField
    val c = FrameLayout(context)

    private var monthViewClass: Class<*>? = null
    private var weekViewClass: Class<*>? = null
    private var shownYear = a.today.year
    private var shownMonth = a.today.month

    /** The year and month (1-12) shown. */
    val curYear: Int get() = shownYear
    val curMonth: Int get() = shownMonth

    /**
     * In the library, months sit side by side in a swipeable pager. In this stub one month page is
     * rebuilt in place, and the month shown changes only through scrollToPre, scrollToNext,
     * scrollToCalendar or a tap on a day of another month.
     */
    init {
        monthViewClass = attrs?.let { classAttribute(it, "month_view") }
        weekViewClass = attrs?.let { classAttribute(it, "week_view") }
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // This stub always puts its own week bar here with Sunday first, while the library lets
        // the app set another week bar class and start weeks on Monday or Saturday.
        column.addView(WeekBar(context), LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(b, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        c.visibility = View.GONE
        column.addView(c, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        createMonthView()
        createWeekView()
    }

    private fun classAttribute(attrs: AttributeSet, name: String): Class<*>? {
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == name) {
                return try {
                    Class.forName(attrs.getAttributeValue(i))
                } catch (e: ClassNotFoundException) {
                    null
                }
            }
        }
        return null
    }

    fun setMonthView(cls: Class<*>?) {
        if (cls == null || cls == monthViewClass) return
        monthViewClass = cls
        createMonthView()
    }

    fun setWeekView(cls: Class<*>?) {
        if (cls == null || cls == weekViewClass) return
        weekViewClass = cls
        createWeekView()
    }

    private fun createMonthView() {
        val cls = monthViewClass
        val view = if (cls != null && BaseMonthView::class.java.isAssignableFrom(cls)) {
            cls.getConstructor(Context::class.java).newInstance(context) as BaseMonthView
        } else {
            DefaultMonthView(context)
        }
        // Range mode here follows the month view class. The library instead takes the selection
        // mode from its select_mode attribute, whatever month view is set.
        a.rangeMode = view is RangeMonthView
        view.setup(a)
        b.removeAllViews()
        b.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindPages()
    }

    private fun createWeekView() {
        val cls = weekViewClass
        val view = if (cls != null && BaseWeekView::class.java.isAssignableFrom(cls)) {
            cls.getConstructor(Context::class.java).newInstance(context) as BaseWeekView
        } else {
            DefaultWeekView(context)
        }
        view.setup(a)
        c.removeAllViews()
        c.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindPages()
    }

    /** Fills the month page with six weeks around the month shown and the week page with the week of the picked day. */
    private fun bindPages() {
        val first = java.util.Calendar.getInstance()
        first.clear()
        first.set(shownYear, shownMonth - 1, 1)
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - 1))
        val monthDays = ArrayList<Calendar>(42)
        repeat(42) {
            monthDays.add(dayOf(first))
            first.add(java.util.Calendar.DAY_OF_MONTH, 1)
        }
        val anchor = a.x0?.takeIf { it.year == shownYear && it.month == shownMonth }
            ?: monthDays.first { it.isCurrentMonth }
        val start = java.util.Calendar.getInstance()
        start.clear()
        start.set(anchor.year, anchor.month - 1, anchor.day)
        start.add(java.util.Calendar.DAY_OF_MONTH, -(start.get(java.util.Calendar.DAY_OF_WEEK) - 1))
        val weekDays = ArrayList<Calendar>(7)
        repeat(7) {
            weekDays.add(dayOf(start))
            start.add(java.util.Calendar.DAY_OF_MONTH, 1)
        }
        for (i in 0 until b.childCount) {
            val view = b.getChildAt(i) as BaseMonthView
            view.days = monthDays
            view.onChangeItemTo(shownYear, shownMonth)
            view.invalidate()
        }
        for (i in 0 until c.childCount) {
            val view = c.getChildAt(i) as BaseWeekView
            view.days = weekDays
            view.onChangeItemTo(shownYear, shownMonth)
            view.invalidate()
        }
    }

    private fun dayOf(calendar: java.util.Calendar): Calendar {
        val day = Calendar.of(
            calendar.get(java.util.Calendar.YEAR),
            calendar.get(java.util.Calendar.MONTH) + 1,
            calendar.get(java.util.Calendar.DAY_OF_MONTH)
        )
        day.isCurrentMonth = day.year == shownYear && day.month == shownMonth
        day.isCurrentDay = day == a.today
        return day
    }

    private fun showMonth(year: Int, month: Int) {
        if (year == shownYear && month == shownMonth) {
            bindPages()
            return
        }
        shownYear = year
        shownMonth = month
        bindPages()
        a.monthChangeListener?.onMonthChange(year, month)
    }

    private fun moveMonth(by: Int) {
        val calendar = java.util.Calendar.getInstance()
        calendar.clear()
        calendar.set(shownYear, shownMonth - 1, 1)
        calendar.add(java.util.Calendar.MONTH, by)
        val year = calendar.get(java.util.Calendar.YEAR)
        val month = calendar.get(java.util.Calendar.MONTH) + 1
        if ((year * 100 + month) < (a.minYear * 100 + a.minMonth) || (year * 100 + month) > (a.maxYear * 100 + a.maxMonth)) {
            return
        }
        showMonth(year, month)
    }

    /** Shows the previous month. */
    fun scrollToPre() = moveMonth(-1)

    /** Shows the next month. */
    fun scrollToNext() = moveMonth(1)

    /** Shows the day's month; outside range mode the day is also picked, unless the app intercepts it. */
    fun scrollToCalendar(year: Int, month: Int, day: Int, smoothScroll: Boolean) {
        // smoothScroll is ignored in this stub, which switches months at once; the library uses it
        // to animate the pager to the day's month.
        val calendar = Calendar.of(year, month, day)
        if (!a.isInRange(calendar)) return
        if (a.isIntercepted(calendar)) {
            a.interceptListener?.onCalendarInterceptClick(calendar, false)
            showMonth(year, month)
            return
        }
        if (!a.rangeMode) {
            a.x0 = calendar
            a.y0 = null
        }
        showMonth(year, month)
        if (!a.rangeMode) {
            a.selectListener?.f(calendar, false)
        }
    }

    /** Sets the first day of the picked range (the picked day with a single-day month view). */
    fun setSelectStartCalendar(calendar: Calendar?) {
        a.x0 = calendar
        a.y0 = null
        bindPages()
    }

    /** The marked days, keyed by the day's toString(). */
    fun setSchemeDate(dates: Map<String, Calendar>?) {
        a.schemeDates = dates ?: emptyMap()
        bindPages()
    }

    fun setOnCalendarSelectListener(listener: s_2?) {
        a.selectListener = listener
    }

    fun setOnCalendarInterceptListener(listener: OnCalendarInterceptListener?) {
        a.interceptListener = listener
        bindPages()
    }

    fun setOnCalendarRangeSelectListener(listener: OnCalendarRangeSelectListener?) {
        a.rangeSelectListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) {
        a.monthChangeListener = listener
    }

    /** A tap on a day of the month or week page. */
    internal fun onDayClicked(day: Calendar) {
        if (!a.isInRange(day)) {
            if (a.rangeMode) {
                a.rangeSelectListener?.onCalendarSelectOutOfRange(day)
            } else {
                (a.selectListener as? OnCalendarSelectListener)?.onCalendarOutOfRange(day)
            }
            return
        }
        if (a.isIntercepted(day)) {
            a.interceptListener?.onCalendarInterceptClick(day, true)
            return
        }
        // This stub never calls onSelectOutOfRange. The library also checks the range length
        // against its minimum and maximum select range and reports a range that is too short or
        // too long through that callback.
        if (a.rangeMode) {
            val start = a.x0
            if (start == null || a.y0 != null || start.year == 0 || day.timeInMillis < start.timeInMillis) {
                a.x0 = day
                a.y0 = null
                a.rangeSelectListener?.onCalendarRangeSelect(day, false)
            } else {
                a.y0 = day
                a.rangeSelectListener?.onCalendarRangeSelect(day, true)
            }
        } else {
            a.x0 = day
            a.y0 = null
        }
        if (day.year != shownYear || day.month != shownMonth) {
            showMonth(day.year, day.month)
        } else {
            bindPages()
        }
        a.selectListener?.f(day, true)
    }

    /** The weekday initials above the days, Sunday first. */
    private class WeekBar(context: Context) : View(context) {
        private val paint = Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = 0xff333333.toInt()
            textSize = 12f * context.resources.displayMetrics.scaledDensity
        }
        private val names = arrayOf("S", "M", "T", "W", "T", "F", "S")

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (40 * resources.displayMetrics.density).toInt())
        }

        override fun onDraw(canvas: Canvas) {
            val cell = width / 7f
            val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2f
            names.forEachIndexed { i, name -> canvas.drawText(name, cell * i + cell / 2f, baseline, paint) }
        }
    }

    /** Used when the app names no month view: the day number, a ring on the picked day, a dot on marked days. */
    private class DefaultMonthView(context: Context) : MonthView(context) {
        override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, minOf(mItemWidth, mItemHeight) / 3f, mSelectedPaint)
            return true
        }

        override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint)
        }

        override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
            val paint = when {
                isSelected -> mSelectTextPaint
                onCalendarIntercept(calendar) || !calendar.isCurrentMonth -> mOtherMonthTextPaint
                calendar.isCurrentDay -> mCurDayTextPaint
                else -> mCurMonthTextPaint
            }
            canvas.drawText(calendar.day.toString(), x + mItemWidth / 2f, y + mTextBaseLine, paint)
        }
    }

    private class DefaultWeekView(context: Context) : WeekView(context) {
        override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, minOf(mItemWidth, mItemHeight) / 3f, mSelectedPaint)
            return true
        }

        override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint)
        }

        override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
            val paint = when {
                isSelected -> mSelectTextPaint
                onCalendarIntercept(calendar) -> mOtherMonthTextPaint
                calendar.isCurrentDay -> mCurDayTextPaint
                else -> mCurMonthTextPaint
            }
            canvas.drawText(calendar.day.toString(), x + mItemWidth / 2f, mTextBaseLine, paint)
        }
    }
}
