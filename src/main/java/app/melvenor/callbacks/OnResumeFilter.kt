/*
 * Same ON_RESUME predicate as OnResumeCheck, plus an instance property that just returns this
 * object.
 */
package app.melvenor.callbacks

import androidx.lifecycle.Lifecycle

object OnResumeFilter : (Lifecycle.Event) -> Boolean {
    val instance: OnResumeFilter get() = this

	override fun invoke(lifecycle: Lifecycle.Event): Boolean = when (lifecycle) {
        Lifecycle.Event.ON_RESUME -> true
        else -> false
    }
}
