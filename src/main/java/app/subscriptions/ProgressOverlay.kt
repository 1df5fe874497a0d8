/*
 * Reference-counts requests for a loading overlay. acquire raises pendingCount and posts a show to
 * the UI thread when the view is not visible, and release lowers it and posts a hide once it is
 * zero with the view visible. hideIfVisible forces the count to zero. A null activity skips every
 * post.
 */
package app.subscriptions

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.app.Activity

class ProgressOverlay {

    var activity: Activity? = null
    var view: View? = null
    var imageView: ImageView? = null
    var pendingCount: Int = 0
    var animator: ObjectAnimator? = null

    fun release() {
        // The count never drops below zero, so extra releases leave it at zero.
        if (pendingCount > 0) {
            pendingCount--
        }

        if (view != null && view?.visibility == View.VISIBLE && pendingCount == 0) {
            // With two acquires, the first release leaves 1 and posts nothing, and only the second
            // posts the hide.
            activity?.runOnUiThread(VisibilityRunnable(this, 1))
        }
    }

    fun acquire() {
        // A negative count is reset to 1, otherwise it grows by one, so 0 becomes 1 and 2 becomes
        // 3.
        if (pendingCount < 0) pendingCount = 1 else pendingCount += 1
        if (view?.visibility != View.VISIBLE) {
            activity?.runOnUiThread(VisibilityRunnable(this, 0))
        }
    }

    // Other names the callers use for the same two steps.
    fun show() = acquire()
    fun start() = acquire()
    fun showLoading() = acquire()
    fun hide() = release()
    fun stop() = release()
    fun endLoading() = release()
    fun stopActivityIndicator() = release()

    // Forms passed as item handlers (doOnNext(overlay::startLoading)); the item is not used.
    fun startLoading(item: Any?) = acquire()
    fun endLoading(item: Any?) = release()

    /** true acquires, false releases. */
    fun onNext(loading: Boolean) = if (loading) acquire() else release()

    companion object {
        @JvmStatic
        fun hideIfVisible(overlay: ProgressOverlay) {
            overlay.pendingCount = 0

            if (overlay.view != null && overlay.view?.visibility == View.VISIBLE && overlay.pendingCount == 0) {
                overlay.activity?.runOnUiThread(VisibilityRunnable(overlay, 2))
            }
        }
    }
}
