/*
 * Lifecycle event predicate that is true only for ON_RESUME; callers can share the single
 * INSTANCE.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

class OnResumeEventFilter : (Lifecycle.Event) -> Boolean {
    companion object {
        @JvmField
        val INSTANCE = OnResumeEventFilter()
    }

    override fun invoke(event: Lifecycle.Event): Boolean =
        event == Lifecycle.Event.ON_RESUME
}
