package app.subscriptions

import android.view.View

class VisibilityRunnable(val owner: ProgressOverlay, val kind: Int) : java.lang.Runnable {
    override fun run() {
        // Kind 0 shows the view and starts the animation; any other kind hides it and ends the
        // animation.
        when (kind) {
            0 -> {
                owner.view?.visibility = View.VISIBLE
                owner.animator?.start()
            }
            else -> {
                owner.view?.visibility = View.GONE
                owner.animator?.end()
            }
        }
    }
}
