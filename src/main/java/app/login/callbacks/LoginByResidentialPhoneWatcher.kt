/*
 * After each edit, stores the raw mobile text on the residential login screen, saves whether
 * isValidMobile accepts it as the error-dismissed flag, and then asks the screen to refresh its
 * send button.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.login.screens.LoginByResidentialScreen

class LoginByResidentialPhoneWatcher(private val screen: LoginByResidentialScreen) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
        screen.mobileNumber = s.toString()
        screen.mobileErrorDismissed = isValidMobile(screen.mobileNumber).isValid
        screen.updateSendButtonState()
    }
}
