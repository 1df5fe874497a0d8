/*
 * Predicate that is true for the ON_RESUME lifecycle event and false for every other event.
 */
package app.rec.callbacks

import androidx.lifecycle.Lifecycle

/**
 * event == ON_RESUME → true
 */
object ResumeEventFilter2 : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean = event == Lifecycle.Event.ON_RESUME
}
