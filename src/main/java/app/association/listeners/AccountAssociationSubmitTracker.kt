package app.association.listeners

import analytics.event.BillingEventSender
import kotlin.jvm.internal.Lambda

class AccountAssociationSubmitTracker(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
  override fun invoke(unit: Any?) {
    // Ignores its argument and always sends these two billing events in order.
    BillingEventSender.sendEvent("9CULKF")
    BillingEventSender.sendEvent("Q5EOBN")
  }

  companion object {
    /** The Java-style name the screens use for the shared instance. */
    val INSTANCE get() = Instance
    val Instance = AccountAssociationSubmitTracker(1)
  }
}
