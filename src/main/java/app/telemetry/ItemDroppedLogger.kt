/*
 * Back-pressure callback that logs each dropped item at error level.
 */
package app.telemetry

import android.util.Log
import kotlin.jvm.internal.Lambda

class ItemDroppedLogger(arity: Int) : Lambda<Unit>(arity), (kotlin.Any) -> Unit {
  override fun invoke(it: Any) {
    Log.e("BackPressure", "ITEM DROPPED ${it}!")
  }

  companion object {
    val instance = ItemDroppedLogger(1)
  }
}
