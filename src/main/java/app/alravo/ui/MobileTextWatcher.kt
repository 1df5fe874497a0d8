/*
 * Keeps the screen's mobile text and validity flag current on each edit, then asks the screen to
 * re-validate and refresh its submit button.
 */
package app.alravo.ui

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen

/**
 * Validates the mobile number input of AlraVoVerifyIdScreen while the user types.
 */
class MobileTextWatcher(
    private val screen: AlraVoVerifyIdScreen
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        screen.mobileText = editable.toString()
        // Only the isValid field of the isValidMobile result is kept, and the rest of that result
        // is dropped.
        screen.isMobileValid = isValidMobile(editable.toString(), true).isValid
        screen.refreshValidation()
        screen.updateSubmitButton(false, false)
    }
}
