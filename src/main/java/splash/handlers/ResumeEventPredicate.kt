/*
 * Lifecycle event filter that passes only ON_RESUME; one shared instance is kept in the companion
 * object.
 */
package splash.handlers

import androidx.lifecycle.Lifecycle

class ResumeEventPredicate : (Lifecycle.Event) -> Boolean {
    override fun invoke(e: Lifecycle.Event): Boolean =
        e == Lifecycle.Event.ON_RESUME

    companion object {
        val resumeFilter = ResumeEventPredicate()
    }
}
