/*
 * Returns true for ON_RESUME and false for every other lifecycle event.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle

internal object ResumeEventChecker : (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean =
        (event == Lifecycle.Event.ON_RESUME)
}
