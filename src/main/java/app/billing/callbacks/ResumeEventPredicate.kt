/*
 * Predicate that is true only for ON_RESUME lifecycle events; the companion holds one shared
 * instance.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle

class ResumeEventPredicate : Function1<Lifecycle.Event, Boolean> {

  override fun invoke(event: Lifecycle.Event): Boolean = event == Lifecycle.Event.ON_RESUME

  companion object {
    val instance: ResumeEventPredicate = ResumeEventPredicate()
  }
}
