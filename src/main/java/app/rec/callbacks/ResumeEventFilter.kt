/*
 * A predicate that is true only for ON_RESUME; resumeFilter is one shared instance.
 */
package app.rec.callbacks

import androidx.lifecycle.Lifecycle

class ResumeEventFilter : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean = event == Lifecycle.Event.ON_RESUME

    companion object {
        val resumeFilter = ResumeEventFilter()
    }
}
