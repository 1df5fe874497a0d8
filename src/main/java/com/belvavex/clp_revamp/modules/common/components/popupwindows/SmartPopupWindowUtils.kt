/*
 * Builder keeps the size and the outside-touch choice and creates the popup. showAtAnchorView
 * stores the anchor and positions, measures the content to get the drop-down offsets, shows the
 * popup, adds a global layout listener and starts dimming. dismiss removes that listener and
 * undims before closing. anchor, verticalPosition and horizontalPosition are shared state, read
 * again by offsets whenever handleGlobalLayout repositions the popup.
 */
package com.belvavex.clp_revamp.modules.common.components.popupwindows

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import app.movein.callbacks.ScreenLayoutListener

/**
 * A popup shown next to an anchor view. Vertical position: 0 centred on the anchor, 1 above it,
 * 2 below it; horizontal: 0 centred, 1 left of it, 2 right of it. While shown, the activity
 * behind is dimmed, and the popup follows the anchor when the layout changes.
 */
class SmartPopupWindowUtils private constructor(
    val activity: Activity,
    contentView: View,
    width: Int,
    height: Int
) : PopupWindow(contentView, width, height) {

    private var anchor: View? = null
    /**
     * These defaults (below the anchor, centred) apply only until showAtAnchorView sets the
     * positions.
     */
    private var verticalPosition = 2
    private var horizontalPosition = 0
    private val layoutListener = ScreenLayoutListener(this, 5)

    class Builder private constructor(private val activity: Activity, private val contentView: View) {
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var outsideTouchDismiss = true

        fun setSize(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun setOutsideTouchDismiss(dismiss: Boolean) = apply { outsideTouchDismiss = dismiss }

        fun createPopupWindow(): SmartPopupWindowUtils =
            SmartPopupWindowUtils(activity, contentView, width, height).apply {
                // Both flags follow one builder choice, so turning off outside-touch dismissal
                // also makes the popup non-focusable.
                isOutsideTouchable = outsideTouchDismiss
                isFocusable = outsideTouchDismiss
            }

        companion object {
            fun build(activity: Activity, contentView: View): Builder = Builder(activity, contentView)
        }
    }

    fun showAtAnchorView(anchor: View, verticalPosition: Int, horizontalPosition: Int) {
        this.anchor = anchor
        this.verticalPosition = verticalPosition
        this.horizontalPosition = horizontalPosition
        // The offsets are relative to the anchor's bottom-left corner, where showAsDropDown puts
        // the popup. Example: an anchor 100 px high with content 60 px high gives y = -160 for
        // above and y = -80 for centred.
        val (x, y) = offsets(anchor)
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY)
        // The listener is added on every show and removed in dismiss.
        anchor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Dims the activity window from full to 0.7 alpha over 200 ms.
        animateDim(1f, 0.7f, 0)
    }

    override fun dismiss() {
        // The listener is removed before super.dismiss, so no layout update follows the popup once
        // it is closed.
        anchor?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        animateDim(0.7f, 1f, 1)
        super.dismiss()
    }

    private fun offsets(anchor: View): Pair<Int, Int> {
        val content = contentView
        // MATCH_PARENT is measured at exactly the screen width. Any other width, fixed or wrap, is
        // measured unconstrained, so contentWidth is the content's own width.
        val widthSpec = if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            View.MeasureSpec.makeMeasureSpec(activity.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val contentWidth = content.measuredWidth
        val contentHeight = content.measuredHeight
        val y = when (verticalPosition) {
            1 -> -(anchor.height + contentHeight)
            0 -> -(anchor.height + contentHeight) / 2
            else -> 0
        }
        // Example: an anchor 200 px wide with content 80 px wide gives x = 60 when centred, -80 to
        // the left and 200 to the right.
        val x = when (horizontalPosition) {
            1 -> -contentWidth
            2 -> anchor.width
            else -> (anchor.width - contentWidth) / 2
        }
        return Pair(x, y)
    }

    /**
     * kind 0 is used when showing and kind 1 when dismissing. The animator starts at once and runs
     * for 200 ms.
     */
    private fun animateDim(from: Float, to: Float, kind: Int) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = 200
            addUpdateListener(AnimatorUpdateDispatcher(this@SmartPopupWindowUtils, kind))
        }.start()
    }

    companion object {
        fun onShowAnimatorUpdate(popup: SmartPopupWindowUtils, animation: ValueAnimator) {
            setBackgroundAlpha(popup, animation.animatedValue as Float)
        }

        fun onDismissAnimatorUpdate(popup: SmartPopupWindowUtils, animation: ValueAnimator) {
            setBackgroundAlpha(popup, animation.animatedValue as Float)
        }

        /** Keeps the shown popup at its place next to the anchor after a layout pass. */
        fun handleGlobalLayout(popup: SmartPopupWindowUtils) {
            // Does nothing before the first show or after the popup is closed, even if a layout
            // pass still arrives.
            val anchor = popup.anchor ?: return
            if (!popup.isShowing) return
            val (x, y) = popup.offsets(anchor)
            popup.update(anchor, x, y, popup.width, popup.height)
        }

        /**
         * The alpha is written to the whole activity window, which is what dims everything behind
         * the popup. Dismissing animates it back to 1.
         */
        private fun setBackgroundAlpha(popup: SmartPopupWindowUtils, alpha: Float) {
            val window = popup.activity.window
            val params = window.attributes
            params.alpha = alpha
            window.attributes = params
        }
    }
}
