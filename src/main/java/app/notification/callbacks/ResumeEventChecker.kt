/*
 * A predicate that is true only for the ON_RESUME lifecycle event and false for every other event.
 */
package app.notification.callbacks

import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Lambda

object ResumeEventChecker : Lambda<Boolean>(1), (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean {
        return event == Lifecycle.Event.ON_RESUME
    }
}
