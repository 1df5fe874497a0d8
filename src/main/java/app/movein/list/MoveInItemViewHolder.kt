/*
 * Holds one row view of the move-in list together with the Rx subscriptions made while the row is
 * bound. It also offers two ways to reset the row's margins. Both margin methods build a new
 * RecyclerView.LayoutParams from dp values converted by DimensionUtils and replace the row's
 * existing params with it. The adapter clears `disposables` each time the row is recycled.
 */
package app.movein.list

import dimensions.DimensionUtils

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

class MoveInItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /** The row's view (ClickDispatcher reads it as `view`). */
    val view: View get() = rootView
    /**
     * Cleared, but not disposed, in MoveInListAdapter.onViewRecycled, so subscriptions made while
     * binding end when the row is recycled, and the container can take new ones on the next bind.
     */
    val disposables = CompositeDisposable()

    fun applyMargins(
        topMarginDp: Int,
        leftMarginDp: Int,
        bottomMarginDp: Int,
        rightMarginDp: Int
    ) {
        // A new params object replaces any earlier width, height and margins, so the last margin
        // call wins. Full width with wrap-content height suits a row in a vertical list.
        val params = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes left, top, right, bottom, so the arguments are reordered from this
        // method's top-first signature. For example, leftMarginDp 16 becomes dpToPx(16) pixels.
        params.setMargins(
            DimensionUtils.toPx(leftMarginDp),
            DimensionUtils.toPx(topMarginDp),
            DimensionUtils.toPx(rightMarginDp),
            DimensionUtils.toPx(bottomMarginDp),
        )
        rootView.layoutParams = params
    }

    fun applyHorizontalMargins(
        leftMarginDp: Int,
        rightMarginDp: Int
    ) {
        // Unlike applyMargins, the width wraps its content and the height fills the parent, with
        // zero top and bottom margins.
        val params = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.setMargins(
            DimensionUtils.toPx(leftMarginDp),
            DimensionUtils.toPx(0),
            DimensionUtils.toPx(rightMarginDp),
            DimensionUtils.toPx(0),
        )
        rootView.layoutParams = params
    }
}

/** Density-independent pixels to pixels. */
private fun DimensionUtils.toPx(dp: Int): Int = dpToPx(dp)
