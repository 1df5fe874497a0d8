/*
 * Invoking the shared one-argument instance ignores its argument and sends a single back-to-home
 * tracking event for the account association error.
 */
package app.association.listeners

import analytics.event.BackToHomeEvent
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class AccountAssociationErrorTracker(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
  override fun invoke(unit: Any?) {
    // unit : Unit
    Tracking.track(BackToHomeEvent("account_association","eBev1F","account_association_error"))
  }

  companion object {
    val Instance = AccountAssociationErrorTracker(1)
  }
}
