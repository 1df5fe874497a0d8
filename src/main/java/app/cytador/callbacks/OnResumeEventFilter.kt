/*
 * Predicate that accepts only ON_RESUME lifecycle events and rejects every other event.
 */
package app.cytador.callbacks

import androidx.lifecycle.Lifecycle

object OnResumeEventFilter : Function1<Lifecycle.Event, Boolean> {
    override fun invoke(p1: Lifecycle.Event): Boolean =
        p1 == Lifecycle.Event.ON_RESUME
}
