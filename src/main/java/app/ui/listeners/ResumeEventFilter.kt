/*
 * Lifecycle-event predicate that is true only for ON_RESUME, with a shared stateless INSTANCE.
 */
package app.ui.listeners

import androidx.lifecycle.Lifecycle

/** Passes only ON_RESUME events */
class ResumeEventFilter : (Lifecycle.Event) -> Boolean {
    override fun invoke(e: Lifecycle.Event) = e == Lifecycle.Event.ON_RESUME

    companion object {
        val INSTANCE = ResumeEventFilter()
    }
}
