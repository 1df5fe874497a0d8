/*
 * Mirrors each edit of the autopay mobile field into the screen. It stores the text, recomputes
 * isMobileValid and hides the contact footer error that AutoPaySetupHandler shows on submit, then
 * refreshes the form state.
 */
package app.billing.callbacks

import analytics.event.BillingEventSender
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile

class MobileNumberWatcher(
    private val screen: AutoPaySetupScreen,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        BillingEventSender.sendEvent("W7LDJ0")

        screen.mobileNumber = s.toString()
        // Validity is updated before updateFormState so that the refresh sees the current flag.
        validateMobilePhone(s)

        // Hiding the error message since we are starting validation
        screen.binding.contactSection.footer.isVisible = false
        screen.updateFormState()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private fun validateMobilePhone(mobileText: Editable?) {
        // isValidMobile gets false as its second argument, and only its isValid flag is kept.
        screen.isMobileValid = isValidMobile(mobileText.toString(), false).isValid
    }
}
