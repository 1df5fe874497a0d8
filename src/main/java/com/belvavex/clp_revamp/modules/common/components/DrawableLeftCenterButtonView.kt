/*
 * Button that draws its left compound drawable (or its right one when there is no left) and its
 * text as one horizontally centered block; with neither drawable it draws unchanged.
 */
package com.belvavex.clp_revamp.modules.common.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

class DrawableLeftCenterButtonView(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs) {

    // Shifts the canvas so the compound drawable and the text are drawn centered together.
    private fun getTopCanvas(canvas: Canvas): Canvas {
        val drawables = this.compoundDrawables

        val drawable = drawables[0] ?: drawables[2] ?: return canvas

        val drawableWidth = drawable.intrinsicWidth
        val bodyTextWidth = paint.measureText(text.toString())

        val drawablePadding: Int = this.compoundDrawablePadding
        val totalWidth = drawableWidth + bodyTextWidth + drawablePadding

        // Example: width 300, drawable 24, text 100 and padding 8 give totalWidth 132 and
        // leftWidth 168; right padding 168 leaves a content area 132 wide, and the canvas then
        // moves 84 to the right.
        val leftWidth = width - totalWidth
        this.setPadding(0, this.paddingTop, leftWidth.toInt(), this.paddingBottom)

        canvas.translate(((width - totalWidth) / 2), 0f)
        return canvas
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(getTopCanvas(canvas))
    }
}
