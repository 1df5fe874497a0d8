/*
 * A predicate for lifecycle streams that is true only for `ON_RESUME`. Any input that is not a
 * `Lifecycle.Event` makes the cast throw.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

object IsResumeEventCheck : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val event = p1 as Lifecycle.Event
        return event == Lifecycle.Event.ON_RESUME
    }
}
