/*
 * Back-pressure callback that logs a warning when the queue threshold is reached.
 */
package app.telemetry

import android.util.Log
import kotlin.jvm.internal.Lambda

class ThresholdLogger(arity: Int) : Lambda<Unit>(arity), () -> Unit {
  override fun invoke() {
    Log.w("BackPressure", "THRESHOLD REACHED!")
  }

  companion object {
    val instance = ThresholdLogger(0)
  }
}
