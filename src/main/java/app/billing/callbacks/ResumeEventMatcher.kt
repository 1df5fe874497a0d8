/*
 * Matches only ON_RESUME; every other lifecycle event yields false.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle

internal object ResumeEventMatcher : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean = (event == Lifecycle.Event.ON_RESUME)
}
