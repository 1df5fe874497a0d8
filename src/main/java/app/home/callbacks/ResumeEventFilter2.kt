/*
 * Lifecycle filter that passes only resume events; one shared instance lives in the companion.
 */
package app.home.callbacks

import androidx.lifecycle.Lifecycle

class ResumeEventFilter2: (Lifecycle.Event) -> Boolean {
    override fun invoke(event: Lifecycle.Event): Boolean =
        event == Lifecycle.Event.ON_RESUME

    companion object {
        val instance = ResumeEventFilter2()
    }
}
