package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Trims its text so it fits the laid-out height, ending it with "..." when the full text would be
 * too tall.
 */
class AutoEndingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val ellipsis = "..."
    private lateinit var originalText: String
    private var textPending = false
    /**
     * Measuring uses this TextPaint, copied from the view's paint when the view is constructed.
     */
    private val textPaint = TextPaint().apply { set(paint) }

    private fun adjustTextWithEllipsis() {
        if (originalText.isEmpty()) return

        // Padding is subtracted so measurement matches the area the text is drawn in.
        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        // Create a StaticLayout to measure the text
        val staticLayout = StaticLayout.Builder.obtain(originalText, 0, originalText.length, textPaint, availableWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()

        // Check if the text fits within the height
        if (staticLayout.height <= availableHeight) {
            // Text fits, no need for ellipsis
            setText(originalText)
            return
        }

        // Check if we can show at least one line
        val lineHeight = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) + lineSpacingExtra
        // Example: availableHeight 100 px and lineHeight 30 px give 3 lines. Below one line the
        // text is left unchanged.
        val maxLines = (availableHeight / lineHeight).toInt()
        if (maxLines < 1) return // Can't show any lines, just leave as-is

        // Find the last visible character position
        val lastVisibleCharPos = findLastVisibleCharPosition(availableWidth, availableHeight)
        // A result of 0 means not even "..." alone fitted, so the full text is shown instead.
        val displayedText = if (lastVisibleCharPos > 0) {
            originalText.substring(0, lastVisibleCharPos) + ellipsis
        } else {
            originalText
        }

        val fullText = originalText
        setText(displayedText)
        originalText = fullText
    }

    /**
     * Binary search over prefix length. Returns the longest prefix that still fits availableHeight
     * with "..." appended, or 0 if none fits.
     */
    private fun findLastVisibleCharPosition(availableWidth: Int, availableHeight: Int): Int {
        var start = 0
        var end = originalText.length
        var lastFit = 0

        // Example: for length 10 the first test is mid 5. If it fits, the search moves to 6..10,
        // otherwise to 0..4.
        while (start <= end) {
            val mid = (start + end) / 2
            val testText = originalText.substring(0, mid) + ellipsis

            val testLayout = StaticLayout.Builder.obtain(testText, 0, testText.length, textPaint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(includeFontPadding)
                .build()

            if (testLayout.height <= availableHeight) {
                lastFit = mid
                start = mid + 1
            } else {
                end = mid - 1
            }
        }
        return lastFit
    }

    /**
     * Width and height feed the measurement, so trimming reruns when the bounds or the text change.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recalculate when layout changes
        if (changed || textPending) adjustTextWithEllipsis()
        textPending = false
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text != null) {
            originalText = text.toString()
            textPending = true
            // This leads to onLayout, which re-trims the new text.
            requestLayout() // Force a new layout pass
        }
    }

    /**
     * Text passed to this method is recorded as originalText before the superclass stores it.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Store the original text when manually set
        originalText = text?.toString() ?: ""
        super.setText(text, type)
    }
}
