/*
 * Keeps AddChildAccountScreen's mobile number and its validity in step with an edit field, then
 * has the screen refresh its submit button.
 */
package app.billing.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.billing.screen.AddChildAccountScreen
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile

class MobileTextWatcher(
    val screen: AddChildAccountScreen,
) : TextWatcher {
    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
    }

    override fun afterTextChanged(p0: Editable?) {
        screen.mobileNumber = p0.toString()
        screen.isMobileValid = isValidMobile(screen.mobileNumber).isValid
        // Runs last so the button state reads the number and validity just stored.
        screen.updateSubmitButtonState()
    }
}
