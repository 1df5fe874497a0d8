/*
 * A text watcher that acts only after each edit. It stores the text as the screen's
 * confirmPassword, clears the password input's error, then refreshes the submit button.
 */
package app.profile.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.screen.ChangePwdScreen

class ChangePwdErrorWatcher(private val screen: ChangePwdScreen) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable yields the string "null" through Kotlin's nullable toString.
        val text = s.toString()
        screen.confirmPassword = text
        (screen.binding.passwordInput as CLPTextInput).setErrorMessage("")
        screen.updateSubmitButton()
    }
}
