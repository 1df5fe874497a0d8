/*
 * Keeps the submit button's enabled state in step with the login ID field after every edit.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.login.screens.ForgotIdScreen

/** Enables the submit button while the login ID field holds text. */
class ForgotIdTextWatcher(private val screen: ForgotIdScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the text "null", which counts as non-empty and enables the
        // button.
        screen.binding.actionButton.isEnabled = s.toString().isNotEmpty()
    }
}
