/*
 * Shared stateless filter for lifecycle streams that accepts only ON_RESUME and rejects every
 * other lifecycle event.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

class ResumeEventPredicate : (Lifecycle.Event) -> Boolean {

    companion object {
        @JvmField
        val instance = ResumeEventPredicate()
    }

    override fun invoke(event: Lifecycle.Event): Boolean {
        return event == Lifecycle.Event.ON_RESUME
    }
}
