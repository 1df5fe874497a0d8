/*
 * Draws a chart marker as a filled rounded bubble holding a text label, with a triangular arrow
 * under it and a vertical line down to the highlighted point. refreshContent sets the label text
 * before the chart calls draw. getOffset centres the bubble above the point. draw paints the
 * shapes, then the inflated layout at the bubble's position.
 */
package app.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.LabeledLayoutBinding
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class BubbleMarkerView(
    context: Context,
    layoutResource: Int,
) : MarkerView(context, layoutResource) {

    var setLabelContent: ((Float) -> String)? = null

    val arrowHeight = 20
    val arrowWidth = 20
    var verticalLineWidth = 2f
    val cornerRadius = 16f

    val binding: LabeledLayoutBinding

    init {
        // The layout is inflated unattached and then added as a child of this marker. If the label
        // view is missing, construction fails at once with NullPointerException.
        val view = LayoutInflater.from(context).inflate(com.belvavex.clp_revamp.R.layout.marker_bubble, this, false)
        addView(view)
        val labelText = ViewBindings.findChildViewById<TextView>(view, 2131363285)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363285)
            )
        binding = LabeledLayoutBinding(view as LinearLayout, labelText)
    }

    // Draws the rounded bubble, the arrow below it and a vertical line down to the point.
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val checkpoint = canvas?.save()
        // bounds.x is the bubble's left edge relative to posX, taken from getOffset but possibly
        // shifted by the chart to keep the marker in view.
        val bounds = getOffsetForDrawingAtPoint(posX, posY)

        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, com.belvavex.clp_revamp.R.color.primary_container_highlight)
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }.also { paint ->
            val left = bounds.x + posX
            // The bubble always starts at the top of the canvas (y 0), whatever posY is.
            RectF(
                left, 0.0f, width + left, height.toFloat()
            ).let { rect ->
                canvas?.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            }
            // The arrow base is twice arrowWidth wide around the bubble centre. For example, width
            // 200, bounds.x -100 and posX 150 give a base from x 170 to 130, with the tip at 150.
            val arrowStart = Point(
                (bounds.x + posX + width / 2 + arrowWidth).toInt(),
                height
            )
            val arrowTip = Point(posX.toInt(), height + arrowHeight)
            val arrowEnd = Point(
                (bounds.x + posX + width / 2 - arrowWidth).toInt(),
                height
            )
            Path().apply {
                fillType = Path.FillType.EVEN_ODD
                moveTo(arrowStart.x.toFloat(), arrowStart.y.toFloat())
                lineTo(arrowTip.x.toFloat(), arrowTip.y.toFloat())
                lineTo(arrowEnd.x.toFloat(), arrowEnd.y.toFloat())
                close()
            }.also {
                canvas?.drawPath(it, paint)
            }
            // This is set after both fills, so only the vertical line uses this width.
            paint.strokeWidth = verticalLineWidth
            canvas?.run {
                // The line starts at arrowHeight - bounds.y. When bounds.y is -height, that is
                // height + arrowHeight, the arrow tip.
                drawLine(posX, arrowHeight - bounds.y, posX, posY, paint)
            }
        }
        // The origin moves to the bubble's left edge so the one-argument View.draw paints the
        // layout inside the bubble. restoreToCount then undoes the move.
        canvas?.translate(posX + bounds.x, 0.0f)
        canvas?.let {
            draw(it)
            if (checkpoint != null) {
                it.restoreToCount(checkpoint)
            }
        }
    }

    override fun refreshContent(
        entry: Entry,
        highlight: Highlight
    ) {
        // Without setLabelContent, the label shows x and y truncated to integers. For example,
        // (3.7, 12.2) gives "3, 12".
        binding.labelText.text = setLabelContent?.invoke(entry.x) ?: "${entry.x.toInt()}, ${entry.y.toInt()}"
        super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF = MPPointF(-(width / 2).toFloat(), -height.toFloat())
}
