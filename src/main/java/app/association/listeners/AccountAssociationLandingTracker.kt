package app.association.listeners

import analytics.event.BillingEventSender
import kotlin.jvm.internal.Lambda

class AccountAssociationLandingTracker(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
  override fun invoke(unit: Any?) {
    // unit: Unit
    BillingEventSender.sendEvent("AHDY9M")
    BillingEventSender.sendEvent("DGYQOK")
  }

  companion object {
    /** The Java-style name the screens use for the shared instance. */
    val INSTANCE get() = Instance
    /**
     * Shared stateless instance; invoking it sends the two landing billing events.
     */
    val Instance = AccountAssociationLandingTracker(1)
  }
}
