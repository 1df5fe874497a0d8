/*
 * A predicate over lifecycle events that passes only ON_RESUME. INSTANCE returns the same shared
 * resumeFilter object each time.
 */
package app.consumption.bindings

import androidx.lifecycle.Lifecycle

class ResumeEventFilter : Function1<Any?, Boolean> {

    override fun invoke(value: Any?): Boolean {
        val event = value as Lifecycle.Event
        return event == Lifecycle.Event.ON_RESUME
    }

    companion object {
        val resumeFilter = ResumeEventFilter()
        val INSTANCE get() = resumeFilter
    }
}
