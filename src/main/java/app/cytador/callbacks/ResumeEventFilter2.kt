/*
 * A predicate that passes only ON_RESUME lifecycle events; the companion holds one shared instance
 * for reuse.
 */
package app.cytador.callbacks

import androidx.lifecycle.Lifecycle

class ResumeEventFilter2 : Function1<Lifecycle.Event, Boolean> {
    override fun invoke(result: Lifecycle.Event): Boolean = result == Lifecycle.Event.ON_RESUME

    companion object {
        val instance: ResumeEventFilter2 = ResumeEventFilter2()
    }
}
