/*
 * Re-wraps long single-line text so that lines break only at spaces. The setText override records
 * the caller's text in plainText, and when that text is wider than the available width, onMeasure
 * builds a newline-separated copy and gives it to the superclass before measuring. Because the
 * copy bypasses the override, plainText keeps the original text, and each measure pass re-flows
 * from it.
 */
package com.belvavex.clp_revamp.modules.home.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class WrapTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * True only while onMeasure installs the re-flowed text, and onLayout also clears it whenever
     * the view's bounds change.
     */
    private var measuring = false
    /**
     * Holds the caller's text before any inserted line breaks. It is initialised from the current
     * text once construction reaches the property initialisers, and every call to the setText
     * override replaces it.
     */
    private var plainText: String = text?.toString() ?: ""

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            measuring = false
        }
    }

    // When the single-line text is wider than the view, re-flows it so lines break only between words
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (!measuring && plainText.isNotEmpty() && !plainText.contains('\n')) {
            // This is the width left for text after horizontal padding. The check above skips
            // empty text and text that already holds a newline.
            val viewWidth = MeasureSpec.getSize(widthMeasureSpec) - this.paddingLeft - this.paddingRight
            val myText = plainText
            val textPaint = this.paint
            val widthOfText = textPaint.measureText(myText)

            if (widthOfText > viewWidth) {
                measuring = true
                val sb = StringBuilder()
                var strAccumulator = 0f
                var isLineStart = true
                myText.split(" ").forEach {
                    val newString: Float
                    val strLength = textPaint.measureText(it)

                    val spaceLength = textPaint.measureText(" ")
                    if (isLineStart) {
                        newString = strLength
                    } else {
                        newString = spaceLength + strLength
                    }

                    // A word that would overflow starts a new line, and a word wider than the view
                    // still goes whole on its own line. For example, take "aa bb cc" with words 40
                    // wide, a space of 10 and viewWidth 100: 40 fits, 40+10+40=90 fits, and
                    // 90+10+40=140 breaks, giving "aa bb\ncc".
                    if (strAccumulator + newString > viewWidth) {
                        // This skips the newline when the very first word is already too wide, so
                        // the text never starts with a line break.
                        if (sb.isNotEmpty()) {
                            sb.append("\n")
                        }
                        sb.append(it)

                        strAccumulator = strLength
                        isLineStart = false
                    } else {
                        if (!isLineStart) {
                            sb.append(" ")
                            strAccumulator += spaceLength
                        }
                        sb.append(it)
                        strAccumulator += strLength
                        isLineStart = false
                    }
                }
                super.setText(sb.toString(), BufferType.NORMAL)
                measuring = false

            }


        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        this.plainText = text?.toString() ?: ""
        super.setText(text, type)
    }
}
