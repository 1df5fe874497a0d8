/*
 * Text watcher for the forgot-password screen: after each edit it copies the text into customPwd
 * and enables the action button only while that text is non-empty.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.login.screens.ForgotPwdScreen

class PasswordTextWatcher(private val screen: ForgotPwdScreen) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null", which counts as non-empty.
        screen.customPwd = s.toString()
        screen.binding.actionButton.isEnabled = screen.customPwd.isNotEmpty()
    }
}
