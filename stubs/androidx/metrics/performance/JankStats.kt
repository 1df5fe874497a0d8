// Stand-in for androidx.metrics:metrics-performance (no registry here serves it): the Datadog RUM SDK
// that MainApplication enables tracks frames through it. Each frame drawn in the window is reported
// to the listener with its start and the time since the previous frame.
package androidx.metrics.performance

import android.view.Window

open class FrameData(val frameStartNanos: Long, val frameDurationUiNanos: Long, val isJank: Boolean)

class JankStats private constructor(window: Window, private val listener: OnFrameListener) {
    fun interface OnFrameListener {
        fun onFrame(volatileFrameData: FrameData)
    }

    var isTrackingEnabled = true
    private var lastFrame = 0L

    init {
        window.decorView.viewTreeObserver.addOnDrawListener {
            val now = System.nanoTime()
            if (isTrackingEnabled && lastFrame != 0L) listener.onFrame(FrameData(lastFrame, now - lastFrame, false))
            lastFrame = now
        }
    }

    companion object {
        @JvmStatic
        fun createAndTrack(window: Window, frameListener: OnFrameListener): JankStats = JankStats(window, frameListener)
    }
}
