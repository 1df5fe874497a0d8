/*
 * Draws a horizontal range slider and turns touches into values on a min–max scale. Values are
 * stored as floats: toX and toValue map them to and from pixels on a track inset by padding and
 * thumb radius, and snap rounds them to the step grid. setRange and setProgress clamp and snap the
 * stored values and report them with fromUser false. onTouchEvent moves the thumb nearest the
 * touch and reports with fromUser true. onDraw paints the full track, then the selected span, the
 * thumbs and evenly spaced tick labels.
 */
package com.belvavex.clp_revamp.modules.fit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

/** Told when the selected part of a [RangeSeekBarView] changes; values are on the bar's scale. */
interface RangeChangeListener {
    fun onRangeChanged(leftValue: Float, rightValue: Float, fromUser: Boolean)
}

/**
 * The FIT charts' range slider: a track from min to max (in steps, if set) with two thumbs (mode 2)
 * or one (mode 1), the tick texts under it, the selected part drawn with the progress drawable and
 * the rest with the default one. Dragging a thumb moves the selection and tells the listener.
 */
class RangeSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Mode 1 hides the left thumb and fills from minValue; any other value shows both thumbs.
     */
    private var mode = 2
    private var minValue = 0f
    private var maxValue = 100f
    private var step = 0f
    private var leftValue = 0f
    private var rightValue = 100f
    private var tickMarks: Array<CharSequence> = emptyArray()
    private var progressDrawableId = 0
    private var progressDefaultDrawableId = 0
    private var listener: RangeChangeListener? = null
    /**
     * The thumb the current gesture moves: 0 none, 1 left, 2 right. It is set on ACTION_DOWN and
     * cleared on ACTION_UP or ACTION_CANCEL.
     */
    private var dragging = 0
    /**
     * Tells drawTrack which fallback colour to use when no drawable id is set, since drawTrack
     * takes no parameter for it.
     */
    private var drawingProgress = false

    private val density = resources.displayMetrics.density
    private val thumbRadius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * density; textAlign = Paint.Align.CENTER }

    fun setSeekBarMode(mode: Int) {
        this.mode = mode
        invalidate()
    }

    /** The bounds of the bar; the selection is kept inside them. */
    fun setRange(min: Float, max: Float) = setRange(min, max, step)

    fun setRange(min: Float, max: Float, step: Float) {
        minValue = min
        // A max not above min collapses the range to one point, and toX then puts every value at
        // the track start.
        maxValue = if (max > min) max else min
        this.step = step
        // Re-clamps and re-snaps the current thumbs into the new bounds, which also notifies the
        // listener.
        setProgress(leftValue, rightValue)
    }

    fun setRangeStep(min: Float, max: Float, step: Float) = setRange(min, max, step)

    /** Moves the thumbs (not a user change). */
    fun setProgress(left: Float, right: Float) {
        leftValue = snap(left.coerceIn(minValue, maxValue))
        // Right is clamped against the already snapped left, so the stored left never exceeds
        // right before snapping.
        rightValue = snap(right.coerceIn(leftValue, maxValue))
        invalidate()
        listener?.onRangeChanged(leftValue, rightValue, false)
    }

    fun setSelectedRange(left: Float, right: Float) = setProgress(left, right)

    fun setProgressDrawableId(id: Int) {
        progressDrawableId = id
        invalidate()
    }

    fun setProgressDefaultDrawableId(id: Int) {
        progressDefaultDrawableId = id
        invalidate()
    }

    fun setTickMarkTextArray(marks: Array<CharSequence>) {
        tickMarks = marks
        invalidate()
    }

    fun setOnRangeChangedListener(listener: RangeChangeListener?) {
        this.listener = listener
    }

    private fun snap(value: Float): Float =
        if (step > 0f) (minValue + Math.round((value - minValue) / step) * step).coerceIn(minValue, maxValue) else value

    private fun trackStart() = paddingLeft + thumbRadius
    private fun trackEnd() = width - paddingRight - thumbRadius
    private fun toX(value: Float): Float =
        if (maxValue == minValue) trackStart() else trackStart() + (value - minValue) / (maxValue - minValue) * (trackEnd() - trackStart())
    private fun toValue(x: Float): Float =
        if (trackEnd() <= trackStart()) minValue else minValue + (x - trackStart()) / (trackEnd() - trackStart()) * (maxValue - minValue)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + thumbRadius
        val trackHeight = 4 * density
        val left = if (mode == 1) toX(minValue) else toX(leftValue)
        drawingProgress = false
        drawTrack(canvas, progressDefaultDrawableId, trackStart(), trackEnd(), cy, trackHeight)
        drawingProgress = true
        drawTrack(canvas, progressDrawableId, left, toX(rightValue), cy, trackHeight)
        paint.color = 0xFF5F5F5F.toInt()
        if (mode != 1) canvas.drawCircle(toX(leftValue), cy, thumbRadius, paint)
        canvas.drawCircle(toX(rightValue), cy, thumbRadius, paint)
        if (tickMarks.size > 1) {
            val textY = cy + thumbRadius + paint.textSize + 2 * density
            tickMarks.forEachIndexed { i, text ->
                val x = trackStart() + i * (trackEnd() - trackStart()) / (tickMarks.size - 1)
                canvas.drawText(text.toString(), x, textY, paint)
            }
        }
    }

    private fun drawTrack(canvas: Canvas, drawableId: Int, from: Float, to: Float, cy: Float, height: Float) {
        val drawable = if (drawableId != 0) ContextCompat.getDrawable(context, drawableId) else null
        if (drawable != null) {
            drawable.setBounds(from.toInt(), (cy - height / 2).toInt(), to.toInt(), (cy + height / 2).toInt())
            drawable.draw(canvas)
        } else {
            paint.color = if (drawingProgress) 0xFF8FC31F.toInt() else 0xFFDDDDDD.toInt()
            canvas.drawRect(from, cy - height / 2, to, cy + height / 2, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height fits the thumb diameter plus one line of tick text and a small gap. Width always
        // takes the spec's size.
        val wanted = (paddingTop + paddingBottom + 2 * thumbRadius + paint.textSize + 4 * density).toInt()
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Every event, DOWN included, is converted, clamped and snapped before its action is
        // examined.
        val value = snap(toValue(event.x).coerceIn(minValue, maxValue))
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Picks the thumb nearer the touch, and a tie goes to the right one. For example,
                // with thumbs at 20 and 80, a touch at 60 picks the right thumb. Mode 1 always
                // drags the right thumb.
                dragging = if (mode == 1 || Math.abs(value - rightValue) <= Math.abs(value - leftValue)) 2 else 1
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                return true
            }
        }
        if (dragging == 1) leftValue = value.coerceAtMost(rightValue)
        // A thumb cannot pass the other one; in mode 1 the right thumb stops at minValue.
        if (dragging == 2) rightValue = value.coerceAtLeast(if (mode == 1) minValue else leftValue)
        invalidate()
        listener?.onRangeChanged(if (mode == 1) minValue else leftValue, rightValue, true)
        return true
    }
}
