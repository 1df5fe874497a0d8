/*
 * Lets only ON_RESUME lifecycle events through, dropping every other event.
 */
package app.home.callbacks

import androidx.lifecycle.Lifecycle

object ResumeEventFilter : (Lifecycle.Event) -> Boolean {
    override fun invoke(it: Lifecycle.Event): Boolean {
        return it == Lifecycle.Event.ON_RESUME
    }
}
