/*
 * Lifecycle predicate that passes only ON_RESUME events and rejects all others.
 */
package app.melvenor.callbacks

import androidx.lifecycle.Lifecycle

object OnResumeMatcher : (Lifecycle.Event) -> Boolean {
	override fun invoke(lifecycle: Lifecycle.Event): Boolean = when (lifecycle) {
        Lifecycle.Event.ON_RESUME -> true
        else -> false
    }
}
