/*
 * Tests lifecycle events and returns true only for ON_RESUME. The predicate keeps no state, so the
 * companion holds one shared instance.
 */
package app.ui.listeners

import androidx.lifecycle.Lifecycle

/** Matches the ON_RESUME lifecycle event. */
internal class ResumeEventPredicate : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean = event == Lifecycle.Event.ON_RESUME

    companion object {
        val instance: ResumeEventPredicate = ResumeEventPredicate()
    }
}
