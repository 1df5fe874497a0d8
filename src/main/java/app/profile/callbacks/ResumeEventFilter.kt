/*
 * Returns true only for the ON_RESUME lifecycle event and false for every other event.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

object ResumeEventFilter : (Lifecycle.Event) -> Boolean {
    override fun invoke(p1: Lifecycle.Event): Boolean {
        return p1 == Lifecycle.Event.ON_RESUME;
    }
}
