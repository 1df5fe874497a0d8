/*
 * Predicate that is true only for the ON_RESUME lifecycle event.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle

internal object ResumeEventFilter : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean =
        (event == Lifecycle.Event.ON_RESUME)
}
