/*
 * Tests whether a lifecycle event is ON_RESUME, and keeps one shared instance for callers to
 * reuse.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle

class ResumeEventPredicate2 : Function1<Lifecycle.Event, Boolean> {
    override fun invoke(event: Lifecycle.Event): Boolean {
        return event == Lifecycle.Event.ON_RESUME
    }

    companion object {
        val INSTANCE = ResumeEventPredicate2()
        /**
         * The instance getter returns the same INSTANCE object.
         */
        val instance get() = INSTANCE
    }
}
