/*
 * Predicate over lifecycle events that is true for ON_RESUME and false for every other event.
 */
package app.melvenor.callbacks

import androidx.lifecycle.Lifecycle

object OnResumeCheck : (Lifecycle.Event) -> Boolean {
	override fun invoke(lifecycle: Lifecycle.Event): Boolean = when (lifecycle) {
        Lifecycle.Event.ON_RESUME -> true
        else -> false
    }
}
