/*
 * Singleton predicate that returns true only for ON_RESUME; every other lifecycle event gives
 * false.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

object IsResumeEvent : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean {
        return event == Lifecycle.Event.ON_RESUME
    }

    val INSTANCE: IsResumeEvent get() = this
}
