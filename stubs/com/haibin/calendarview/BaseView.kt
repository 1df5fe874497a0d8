// Stand-in for haibin CalendarView's day grid views: BaseMonthView, MonthView, RangeMonthView, BaseWeekView, WeekView, RangeWeekView.
package com.haibin.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

/** The paints and cell sizes the app's day views draw with. */
abstract class BaseCalendarView(context: Context) : View(context) {
    @JvmField protected var mDelegate: CalendarViewDelegate = CalendarViewDelegate()
    /**
     * Colours and text size are fixed in this stub, while the library takes them from the calendar
     * view's attributes, such as current_month_text_color.
     */
    @JvmField protected val mCurMonthTextPaint = textPaint(0xff111111.toInt())
    @JvmField protected val mOtherMonthTextPaint = textPaint(0xffe1e1e1.toInt())
    @JvmField protected val mCurDayTextPaint = textPaint(0xff1a499c.toInt())
    @JvmField protected val mSchemeTextPaint = textPaint(0xff333333.toInt())
    @JvmField protected val mSelectTextPaint = textPaint(Color.WHITE)
    @JvmField protected val mSchemePaint = fillPaint(0xffcfcfcf.toInt())
    @JvmField protected val mSelectedPaint = fillPaint(0xff1a499c.toInt())
    @JvmField protected var mItemWidth = 0
    @JvmField protected var mItemHeight = 0
    @JvmField protected var mTextBaseLine = 0f

    /** The days drawn, row by row. */
    internal var days: List<Calendar> = emptyList()

    private val schemeColor = mSchemePaint.color
    private var downX = 0f
    private var downY = 0f

    private fun textPaint(color: Int) = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        this.color = color
        textSize = 14f * context.resources.displayMetrics.scaledDensity
    }

    private fun fillPaint(color: Int) = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        this.color = color
    }

    internal fun setup(delegate: CalendarViewDelegate) {
        mDelegate = delegate
    }

    /**
     * Fixed at 56dp in this stub; the library takes the row height from the calendar_height
     * attribute.
     */
    internal fun itemHeightPx(): Int = (56 * resources.displayMetrics.density).toInt()

    /** Called before each drawing, once the cell sizes are known. */
    open fun onPreviewHook() {}

    /** Called when the view is moved to another page (year, month). */
    open fun onChangeItemTo(toX: Int, toY: Int) {}

    protected fun onCalendarIntercept(calendar: Calendar): Boolean = mDelegate.isIntercepted(calendar)

    protected fun isInRange(calendar: Calendar): Boolean = mDelegate.isInRange(calendar)

    /**
     * Always 0 in this stub, as is getCalendarPaddingRight, so day columns here start at the
     * view's left edge; the library takes both from its calendar padding settings.
     */
    protected fun getCalendarPaddingLeft(): Int = 0

    protected fun getCalendarPaddingRight(): Int = 0

    internal fun isSelectedDay(calendar: Calendar) = mDelegate.isSelected(calendar)

    /** Prepares the sizes and the scheme colour of a day, and tells whether it has a mark. */
    internal fun prepare(calendar: Calendar): Boolean {
        val hasScheme = mDelegate.applyScheme(calendar)
        mSchemePaint.color = if (calendar.schemeColor != 0) calendar.schemeColor else schemeColor
        return hasScheme
    }

    internal fun measureCells(rows: Int) {
        mItemWidth = (width - getCalendarPaddingLeft() - getCalendarPaddingRight()) / 7
        mItemHeight = if (rows > 0) height / rows else 0
        val metrics = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f
    }

    /** The day under a touch, if any. */
    internal abstract fun dayAt(x: Float, y: Float): Calendar?

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only a tap that starts and ends on the same day is handled in this stub; the library
        // also reports long presses to its long-click listener.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val day = dayAt(downX, downY)
                if (day != null && day == dayAt(event.x, event.y)) {
                    var view = parent
                    while (view != null && view !is CalendarView) {
                        view = view.parent
                    }
                    (view as? CalendarView)?.onDayClicked(day)
                }
            }
        }
        return true
    }
}

/** Six weeks from the Sunday before the month's first day. */
abstract class BaseMonthView(context: Context) : BaseCalendarView(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeightPx() * 6)
    }

    override fun dayAt(x: Float, y: Float): Calendar? {
        // the cell sizes follow the view's size, also for a tap before the first drawing
        measureCells(6)
        if (mItemWidth <= 0 || mItemHeight <= 0) return null
        val col = ((x - getCalendarPaddingLeft()) / mItemWidth).toInt()
        val row = (y / mItemHeight).toInt()
        if (col !in 0..6 || row !in 0..5) return null
        return days.getOrNull(row * 7 + col)
    }

    override fun onDraw(canvas: Canvas) {
        measureCells(6)
        onPreviewHook()
        days.forEachIndexed { index, calendar ->
            val x = (index % 7) * mItemWidth + getCalendarPaddingLeft()
            val y = (index / 7) * mItemHeight
            drawDay(canvas, calendar, x, y, index)
        }
    }

    internal abstract fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, y: Int, index: Int)
}

/** A month grid with one picked day. */
abstract class MonthView(context: Context) : BaseMonthView(context) {
    abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean
    abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int)
    abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, y: Int, index: Int) {
        val isSelected = isSelectedDay(calendar)
        val hasScheme = prepare(calendar)
        if (hasScheme) {
            val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, y, true) else true
            if (drawScheme) onDrawScheme(canvas, calendar, x, y)
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false)
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected)
    }
}

/** A month grid with a picked range; the day's neighbours tell whether the band runs on. */
abstract class RangeMonthView(context: Context) : BaseMonthView(context) {
    abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean
    abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean)
    abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, y: Int, index: Int) {
        val isSelected = isSelectedDay(calendar)
        val pre = isSelected && days.getOrNull(index - 1)?.let { isSelectedDay(it) } == true
        val next = isSelected && days.getOrNull(index + 1)?.let { isSelectedDay(it) } == true
        val hasScheme = prepare(calendar)
        if (hasScheme) {
            val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, y, true, pre, next) else true
            if (drawScheme) onDrawScheme(canvas, calendar, x, y, true)
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false, pre, next)
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected)
    }
}

/** One week, Sunday first. */
abstract class BaseWeekView(context: Context) : BaseCalendarView(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeightPx())
    }

    override fun dayAt(x: Float, y: Float): Calendar? {
        measureCells(1)
        if (mItemWidth <= 0) return null
        val col = ((x - getCalendarPaddingLeft()) / mItemWidth).toInt()
        return if (col in 0..6) days.getOrNull(col) else null
    }

    override fun onDraw(canvas: Canvas) {
        measureCells(1)
        onPreviewHook()
        days.forEachIndexed { index, calendar ->
            drawDay(canvas, calendar, index * mItemWidth + getCalendarPaddingLeft(), index)
        }
    }

    internal abstract fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, index: Int)
}

abstract class WeekView(context: Context) : BaseWeekView(context) {
    abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean
    abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int)
    abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, index: Int) {
        val isSelected = isSelectedDay(calendar)
        val hasScheme = prepare(calendar)
        if (hasScheme) {
            val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, true) else true
            if (drawScheme) onDrawScheme(canvas, calendar, x)
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, false)
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected)
    }
}

abstract class RangeWeekView(context: Context) : BaseWeekView(context) {
    abstract fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelectedPre: Boolean, isSelectedNext: Boolean): Boolean
    abstract fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean)
    abstract fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawDay(canvas: Canvas, calendar: Calendar, x: Int, index: Int) {
        val isSelected = isSelectedDay(calendar)
        val pre = isSelected && days.getOrNull(index - 1)?.let { isSelectedDay(it) } == true
        val next = isSelected && days.getOrNull(index + 1)?.let { isSelectedDay(it) } == true
        val hasScheme = prepare(calendar)
        if (hasScheme) {
            val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, true, pre, next) else true
            if (drawScheme) onDrawScheme(canvas, calendar, x, true)
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, false, pre, next)
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected)
    }
}
