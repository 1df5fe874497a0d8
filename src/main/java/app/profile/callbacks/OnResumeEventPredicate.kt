/*
 * Returns true only for Lifecycle.Event.ON_RESUME and false for every other event.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

object OnResumeEventPredicate : Function1<Lifecycle.Event, Boolean> {
    override fun invoke(p1: Lifecycle.Event): Boolean = p1 == Lifecycle.Event.ON_RESUME
}
