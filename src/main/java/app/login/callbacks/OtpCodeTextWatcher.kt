package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belvavex.clp_revamp.modules.login.screens.OtpVerifyScreen
import com.belvavex.clp_revamp.modules.login.screens.errorText
import com.belvavex.clp_revamp.modules.login.screens.verifyBtn

/**
 * The 6-digit OTP watcher on the OTP-input field of [OtpVerifyScreen].
 * Stores the typed string into `otp`, sets `extraFlag` when exactly 6 characters are
 * entered, enables the submit button + hides the error TextView at 6 chars, otherwise
 * disables the submit button.
 */
class OtpCodeTextWatcher(val screen: OtpVerifyScreen) : TextWatcher {
    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}

    override fun afterTextChanged(editable: Editable?) {
        // Only the length is checked, not whether the characters are digits. A null editable gives
        // the text "null".
        val text = editable.toString()
        screen.otp = text
        // Exactly 6 characters are required: 5 or 7 characters clear the flag and disable submit.
        screen.extraFlag = text.length == 6
        // The error message is hidden only on reaching 6 characters. Below or above 6 its
        // visibility is left as it was.
        if (text.length == 6) {
            screen.binding.verifyBtn.isEnabled = true
            screen.binding.errorText.visibility = View.GONE
        } else {
            screen.binding.verifyBtn.isEnabled = false
        }
    }
}
