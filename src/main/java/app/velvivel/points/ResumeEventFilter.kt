/*
 * Passes only ON_RESUME events and rejects every other lifecycle event.
 */
package app.velvivel.points

import androidx.lifecycle.Lifecycle

object ResumeEventFilter : (Lifecycle.Event) -> Boolean {
  override fun invoke(event: Lifecycle.Event): Boolean {
    return event == Lifecycle.Event.ON_RESUME
  }
}
