package app.billing.callbacks

import actions.PaymentEvent
import analytics.event.EventType
import android.view.View
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySummaryScreen
import com.belvavex.clp_revamp.modules.common.ErrorCode
import kotlin.jvm.internal.Lambda
import analytics.event.Tracking

/**
 * Callback for AutoPaySummaryScreen to handle user interactions with the terms agreement,
 * show the invalid information error and provide the last fragment name.
 */
class AutoPaySummaryCallback(
    val screen: AutoPaySummaryScreen,
    val index: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // 0 handles the terms checkbox, 1 sets the invalid-info text from an error code, and any
        // other index returns lastFragmentName.
        when (index) {
            0 -> {
                // Handles logic for the Terms and Conditions agreement checkbox.
                val isChecked = value as Boolean?
                Tracking.track(
                    PaymentEvent(
                        "toggle_t&c_agree_auto_pay_application",
                        "drJ9m8",
                        "I hereby agree to and accept the Terms and Conditions in submitting Auto pay application",
                        "bmy2M3",
                        "payment_pay_bill",
                        EventType.CHECKBOX,
                        isChecked,
                    ),
                )
                // A null value throws here, after the event has already been sent. The button
                // stays enabled only while the box is checked.
                screen.binding.actionButton.isEnabled = isChecked!!
                return Unit
            }
            // Only the auto-pay invalid-info code shows the text, and any other code hides it.
            1 -> {
                // Show the error only if the code matches the invalid information error for auto-pay.
                val code = value as String?
                screen.binding.informationInvalidText.visibility =
                    if (code == ErrorCode.AUTO_PAY_INVALID_INFO.code) View.VISIBLE else View.GONE
                return Unit
            }
            else -> {
                // Provides the name of the last fragment.
                return screen.lastFragmentName
            }
        }
    }
}
