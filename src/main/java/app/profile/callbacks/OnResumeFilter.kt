/*
 * Returns true only for Lifecycle.Event.ON_RESUME and false for every other event.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

object OnResumeFilter : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val event = p1 as Lifecycle.Event
        return event == Lifecycle.Event.ON_RESUME
    }
}
