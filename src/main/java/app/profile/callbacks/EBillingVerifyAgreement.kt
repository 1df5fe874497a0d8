/*
 * Callback for the eBill verify screen with two roles chosen by caseId. Case 0 receives the
 * agreement checkbox state, enables the primary button only while the box is checked, and logs a
 * checkbox click event that carries that state. Any other case ignores its input and builds the
 * submission payload: an EBillingSubmitEmailModel from caNumber and submitEmails, paired with
 * entranceType.
 */
package app.profile.callbacks

import analytics.event.EventType
import app.analytics.events.ProfileManagementClickEvent
import com.belvavex.clp_revamp.modules.profile.models.EBillingSubmitEmailModel
import com.belvavex.clp_revamp.modules.profile.screen.EBillingVerifyScreen
import analytics.event.Tracking

class EBillingVerifyAgreement(private val screen: EBillingVerifyScreen, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(data: Any?): Any? {
        return when (caseId) {
                0 -> {
                    // A non-Boolean input throws ClassCastException; after the cast, data is used
                    // as a Boolean for the button state and the event.
                    data as Boolean
                    screen.binding.primaryView.isEnabled = data
                    val eventType = EventType.CHECKBOX
                    Tracking.track(
                        ProfileManagementClickEvent(
                            actionName = "toggle_t&c_agree_ebill",
                            actionTrackingId = "d6I9m8",
                            displayName = "I agree to accept eBill as my official bill, and understand that eBill notification will be sent to me by email.",
                            pageTrackingId = "b4dEa3",
                            pageName = "eBilling_ebill_summary",
                            eventType = eventType,
                            checked = data
                        )
                    )
                    Unit
                }
                else -> {
                    val model = EBillingSubmitEmailModel(screen.caNumber, screen.submitEmails)
                    val pair = Pair(model, screen.entranceType)
                    pair
                }
            }
    }
}
