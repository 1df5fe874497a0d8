/*
 * Bundles ten stateless profile-menu callbacks into one class, with kind picking the behaviour: a
 * limit check, an add-account route, list conversions, and click or view tracking. Callers use the
 * shared companion instances, each bound to one kind. That kind fixes the argument type expected,
 * so a wrong type fails its cast.
 */
package app.profile.callbacks

import app.analytics.UiHelpers
import app.analytics.events.ProfileManagementLandingEvent
import app.profile.Route
import app.movein.list.Cell as GenericRecycleViewCell
import com.belvavex.clp_revamp.modules.common.SectionComponent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

class ProfileMenuLambda(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
  override fun invoke(arg: Any?): Any? = when (kind) {
    // True below 11, so 10 gives true and 11 false, the opposite of the count at which
    // AccountLimitDialogLambda shows its alert.
    0 -> { val it = arg as Int; it < 11 }
    // The count is only cast to Int; the result is always the AddAccount route paired with an
    // empty string.
    1 -> { arg as Int; Route.AddAccount to "" }
    // Kinds 2, 3 and 8 share this conversion; any null or non-cell element makes the cast throw.
    2 -> { val it = arg as List<SectionComponent?>; it.map { it as GenericRecycleViewCell } }
    3 -> { val it = arg as List<SectionComponent?>; it.map { it as GenericRecycleViewCell } }
    4 -> { arg as Unit; Tracking.track(ProfileManagementLandingEvent("view_qr_code", "eaXM0g", "QR code")); Unit }
    5 -> { arg as Unit; Tracking.track(ProfileManagementLandingEvent("log_out", "MHVHIJ", "Log out")); Unit }
    6 -> { arg as Unit; Tracking.track(ProfileManagementLandingEvent("browse_privacy_policy_and_statement", "DUYc4y", "Privacy policy & Statement")); Unit }
    7 -> { arg as Unit; Tracking.track(ProfileManagementLandingEvent("browse_terms_of_use", "ZQq1cV", "Terms of use")); Unit }
    8 -> { val it = arg as List<SectionComponent?>; it.map { it as GenericRecycleViewCell } }
    else -> { arg as Unit; UiHelpers.postGlideRequest("profile_management", "Y1bug3", "profile_management_landing"); Unit }
  }

  companion object {
    val isUnderLimit = ProfileMenuLambda(1, 0)
    val addAccountPair = ProfileMenuLambda(1, 1)
    val copyComponentsFirst = ProfileMenuLambda(1, 2)
    val copyComponentsSecond = ProfileMenuLambda(1, 3)
    val viewQrCodeTracker = ProfileMenuLambda(1, 4)
    val logOutTracker = ProfileMenuLambda(1, 5)
    val privacyPolicyTracker = ProfileMenuLambda(1, 6)
    val termsOfUseTracker = ProfileMenuLambda(1, 7)
    val copyComponentsThird = ProfileMenuLambda(1, 8)
    val profileManagementTracker = ProfileMenuLambda(1, 9)
  }
}
