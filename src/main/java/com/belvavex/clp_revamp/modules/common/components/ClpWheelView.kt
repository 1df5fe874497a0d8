package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A vertical picker wheel of strings (layout screen_wheel_alert_view inflates it by its full name).
 * The list is padded with [OFFSET] empty rows at each end, so the row in the middle of the window is
 * the selection; the listener gets that row's position in the padded list (first real item = 1) and its text.
 * When a scroll stops, the wheel snaps to the nearest row (ClpWheelViewRunnable runs the delayed steps).
 */
class ClpWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {

    fun interface OnWheelViewListener {
        fun onSelected(position: Int, value: String?)
    }

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var items: List<String> = emptyList()
    private var listener: OnWheelViewListener? = null
    private var itemHeight = 0

    /** Position in the padded list of the row in the middle (OFFSET = first real item). */
    var selectedPosition = OFFSET
        private set

    init {
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        addView(rows)
    }

    fun setData(list: List<String>?) {
        items = List(OFFSET) { "" } + list.orEmpty() + List(OFFSET) { "" }
        rows.removeAllViews()
        items.forEach { rows.addView(row(it)) }
        selectedPosition = OFFSET
        scrollTo(0, 0)
        requestLayout()
    }

    fun setOnWheelViewListener(listener: OnWheelViewListener?) {
        this.listener = listener
    }

    /** Selects the real item at [index] (0-based, without the padding). */
    fun setSelection(index: Int) {
        post(ClpWheelViewRunnable(this, index, itemHeight, 0))
    }

    private fun row(text: String) = TextView(context).apply {
        this.text = text
        isSingleLine = true
        textSize = 20f
        gravity = Gravity.CENTER
        val pad = (15 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        if (itemHeight == 0) {
            measure(0, 0)
            itemHeight = measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (itemHeight > 0) setMeasuredDimension(measuredWidth, itemHeight * (OFFSET * 2 + 1))
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) startSnapCheck()
        return super.onTouchEvent(ev)
    }

    private fun startSnapCheck() {
        postDelayed(ClpWheelViewRunnable(this, scrollY, itemHeight, 1), SNAP_DELAY_MS)
    }

    /** After a delay: if the wheel stopped, snap to the nearest row and report it; otherwise check again. */
    private fun checkStopped(startY: Int) {
        if (startY != scrollY) {
            startSnapCheck()
            return
        }
        if (itemHeight == 0) return
        val nearest = (scrollY + itemHeight / 2) / itemHeight
        if (nearest * itemHeight != scrollY) smoothScrollTo(0, nearest * itemHeight)
        select(nearest + OFFSET)
    }

    private fun select(position: Int) {
        val clamped = position.coerceIn(OFFSET, maxOf(OFFSET, items.size - OFFSET - 1))
        selectedPosition = clamped
        listener?.onSelected(clamped, items.getOrNull(clamped))
    }

    companion object {
        const val OFFSET = 1
        private const val SNAP_DELAY_MS = 50L

        /** Runnable kind 0: scroll so the real item [index] sits in the middle row, and report it. */
        @JvmStatic
        fun scrollToIndex(view: ClpWheelView, index: Int, itemHeight: Int) {
            val height = if (itemHeight > 0) itemHeight else view.itemHeight
            view.smoothScrollTo(0, index * height)
            view.select(index + OFFSET)
        }

        /** Runnable kind 1: the snap check, [startY] being the scroll offset when the check was posted. */
        @JvmStatic
        fun setItemOffset(view: ClpWheelView, startY: Int, itemHeight: Int) {
            view.checkStopped(startY)
        }
    }
}
