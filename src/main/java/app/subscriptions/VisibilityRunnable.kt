package app.subscriptions

import android.view.View

class VisibilityRunnable(val owner: ProgressOverlay, val kind: Int) : java.lang.Runnable {
    override fun run() {
        // Kind 0 shows the view and starts the animation; any other kind hides it and ends the
        // animation. Each runs only if the pending count still asks for it when it comes to run.
        when {
            kind == 0 -> if (owner.pendingCount > 0) {
                owner.view?.visibility = View.VISIBLE
                owner.animator?.start()
            }
            owner.pendingCount == 0 -> {
                owner.view?.visibility = View.GONE
                owner.animator?.end()
            }
        }
    }
}
