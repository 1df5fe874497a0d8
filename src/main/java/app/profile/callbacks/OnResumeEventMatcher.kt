/*
 * Lifecycle event predicate that returns true only for ON_RESUME and false for every other event.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

class OnResumeEventMatcher : (Lifecycle.Event) -> Boolean {
    companion object {
        @JvmField
        val INSTANCE = OnResumeEventMatcher()
    }

    override fun invoke(event: Lifecycle.Event): Boolean =
        event == Lifecycle.Event.ON_RESUME
}
