package app.association.listeners

import analytics.event.BillingEventSender
import app.events.AccountAssociationEvent as ClickEvent
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

/** Analytics tracker for associated account detail screen */
class UnassociateAccountTracker(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
  override fun invoke(unit: Any?) {
    // Both billing events go out on every call, whatever the argument is.
    BillingEventSender.sendEvent("7GGRTV")
    BillingEventSender.sendEvent("WUAP6A")

    Tracking.track(
        ClickEvent(
            "unassociate_account",
            "31MV5C",
            "Unassociate account",
            "we3GYo",
            "account_association_view_details"))
  }

  companion object {
    /** The Java-style name the screens use for the shared instance. */
    val INSTANCE get() = Instance
    /**
     * Stateless, so one shared instance serves all callers.
     */
    val Instance = UnassociateAccountTracker(1)
  }
}
