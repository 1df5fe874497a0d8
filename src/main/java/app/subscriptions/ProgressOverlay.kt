package app.subscriptions

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import app.dorrinor.WebViewActivity

class ProgressOverlay {

    var activity: WebViewActivity? = null
    var view: View? = null
    var imageView: ImageView? = null
    /**
     * Number of acquire calls still outstanding; the overlay hides only when this reaches zero.
     */
    var pendingCount: Int = 0
    var animator: ObjectAnimator? = null

    fun release() {
        // Never goes below zero, so an unmatched release changes nothing.
        if (pendingCount > 0) {
            pendingCount--
        }

        if (view != null && view?.visibility == View.VISIBLE && pendingCount == 0) {
            activity?.runOnUiThread(VisibilityRunnable(this, 1))
        }
    }

    fun acquire() {
        // A negative count is reset, so this acquire counts as the first.
        if (pendingCount < 0) pendingCount = 1 else pendingCount += 1
        if (view?.visibility != View.VISIBLE) {
            activity?.runOnUiThread(VisibilityRunnable(this, 0))
        }
    }

    companion object {
        @JvmStatic
        fun hideIfVisible(overlay: ProgressOverlay) {
            // Drops every pending acquire so the overlay hides at once; kind 2 takes the hide
            // path.
            overlay.pendingCount = 0

            if (overlay.view != null && overlay.view?.visibility == View.VISIBLE && overlay.pendingCount == 0) {
                overlay.activity?.runOnUiThread(VisibilityRunnable(overlay, 2))
            }
        }
    }
}
