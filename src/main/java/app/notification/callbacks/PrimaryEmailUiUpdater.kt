/*
 * Updates the edit-primary-email screen's error tip and button from three kinds of input, chosen
 * by kind. Kind 0 maps an e-billing email check status through a switch table to a case number.
 * Kind 1 compares a numeric error code with the email-registered code. Any other kind touches no
 * view and returns the email field's current text instead of Unit.
 */
package app.notification.callbacks

import app.profile.callbacks.getCode
import app.billing.binding.LoginLandingBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.notification.screen.EditPrimaryEmailScreen
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import kotlin.jvm.internal.Lambda

class PrimaryEmailUiUpdater(val screen: EditPrimaryEmailScreen, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val status = value as EBillingEmailCheckStatus?
                val i = if (status == null) -1 else app.notification.callbacks.EBillingEmailCheckStatusMapping.switchMapping[status.ordinal]
                // Case 1 disables the button, case 2 shows a message and enables it, and cases 3
                // and 4 only clear the tip and enable the button.
                if (i == 1) {
                    val binding: LoginLandingBinding = screen.screenEditPrimaryEmailBinding
                    binding.tvPrimaryEmailErrorTip.visibility = android.view.View.GONE
                    binding.button.isEnabled = false
                } else if (i == 2) {
                    val binding: LoginLandingBinding = screen.screenEditPrimaryEmailBinding
                    binding.tvPrimaryEmailErrorTip.text = LanguageStrings.getString(2131757380)
                    binding.tvPrimaryEmailErrorTip.visibility = android.view.View.VISIBLE
                    binding.button.isEnabled = true
                } else if (i == 3 || i == 4) {
                    val binding: LoginLandingBinding = screen.screenEditPrimaryEmailBinding
                    binding.tvPrimaryEmailErrorTip.visibility = android.view.View.GONE
                    binding.button.isEnabled = true
                }
                return Unit
            }
            1 -> {
                val s = value as String
                // Both codes are compared as integers, so "007" matches "7". A non-numeric string
                // throws NumberFormatException. On a mismatch the tip is left untouched rather
                // than hidden.
                val parseInt = Integer.parseInt(s)
                val parseInt1 = Integer.parseInt(ErrorCode.EmailRegistered.getCode())
                if (parseInt == parseInt1) {
                    val binding: LoginLandingBinding = screen.screenEditPrimaryEmailBinding
                    binding.tvPrimaryEmailErrorTip.text = LanguageStrings.getString(2131758557)
                    binding.tvPrimaryEmailErrorTip.visibility = android.view.View.VISIBLE
                }
                return Unit
            }
            else -> {
                val binding: LoginLandingBinding = screen.screenEditPrimaryEmailBinding
                return binding.emailEdit.text.toString()
            }
        }
    }
}
