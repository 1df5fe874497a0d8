/*
 * Predicate that accepts only ON_RESUME lifecycle events; instance and INSTANCE both return one
 * shared object.
 */
package app.cytador.callbacks

import androidx.lifecycle.Lifecycle

class ResumeEventFilter : (Lifecycle.Event) -> Boolean {
    companion object {
        val instance = ResumeEventFilter()
        val INSTANCE get() = instance
    }

    override fun invoke(event: Lifecycle.Event) = event == Lifecycle.Event.ON_RESUME
}
