/*
 * Keeps the screen's stored password in step with the password field. After each edit it saves the
 * text, clears the password input's error and recomputes the login button state. The before-change
 * and on-change hooks do nothing.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdScreen
import com.belvavex.clp_revamp.modules.login.screens.passwordInput

// Stores the entered password, clears the password field error and refreshes the login button
class LoginByIdPasswordWatcher(private val screen: LoginByIdScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        screen.password = text
        (screen.binding.passwordInput as CLPTextInput).errorMessage = ""
        // Called after the text is stored, so the button state is computed from the new password.
        LoginByIdScreen.updateLoginButtonState(screen)
    }
}
