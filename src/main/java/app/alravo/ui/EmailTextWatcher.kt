/*
 * Keeps the screen's e-mail text and validity flag in step with each edit, then asks the screen to
 * re-validate and refresh its submit button.
 */
package app.alravo.ui

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen

/**
 * Validates the e-mail input of AlraVoVerifyIdScreen while the user types.
 */
class EmailTextWatcher(
    private val screen: AlraVoVerifyIdScreen
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Both fields are set first so that refreshValidation and updateSubmitButton read the new
        // values.
        screen.emailText = editable.toString()
        screen.isEmailValid = isEmail(editable.toString())
        screen.refreshValidation()
        screen.updateSubmitButton(false, false)
    }
}
