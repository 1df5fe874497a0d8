/*
 * Predicate that yields a Boolean, true only when the incoming value equals
 * Lifecycle.Event.ON_RESUME.
 */
package app.profile.callbacks

import androidx.lifecycle.Lifecycle

class EBillingResumeEventFilter : Function1<Any?, Any?> {
    companion object {
        val RESUME_FILTER = EBillingResumeEventFilter()
    }

    override fun invoke(data: Any?): Any? {
        return data == Lifecycle.Event.ON_RESUME
    }
}
