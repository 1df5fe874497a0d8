package app.association.listeners

import analytics.event.BillingEventSender
import kotlin.jvm.internal.Lambda

class AccountDetailViewTracker(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
  override fun invoke(unit: Any?) {
    // unit: Unit
    BillingEventSender.sendEvent("8GIS78")
    BillingEventSender.sendEvent("L19J7J")
  }

  companion object {
    /** The Java-style name the screens use for the shared instance. */
    val INSTANCE get() = Instance
    /**
     * Stateless single instance; the argument is ignored, so callers may pass anything.
     */
    val Instance = AccountDetailViewTracker(1)
  }
}
