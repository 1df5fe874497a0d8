/*
 * Collects the login-by-ID form into a triple of login ID, encrypted password and the screen's
 * fromInstead value. As a side effect of every call, it saves the checkbox state to
 * AppFlags.rememberMe.
 */
package app.login.callbacks

import android.widget.CheckBox
import android.widget.EditText
import com.belvavex.clp_revamp.modules.common.utils.RSACryptUtils
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.login.screens.LoginByIdScreen
import com.belvavex.clp_revamp.modules.login.screens.passwordInput
import config.AppFlags

// Saves the checkbox state and returns the login ID, the encrypted password and the screen's flag
class LoginByIdFormSupplier(private val screen: LoginByIdScreen) : Function1<Unit, Triple<String, String, Boolean?>> {
    override fun invoke(ignored: Unit): Triple<String, String, Boolean?> {
        val perEnabled = (screen.binding.menuIcon as CheckBox).isChecked
        AppFlags.rememberMe = perEnabled
        val textInput = screen.binding.leadingIcon as EditText
        val password = screen.binding.passwordInput as CLPTextInput
        // The plain password is never returned; if encrypt yields null, the triple carries an
        // empty string instead.
        val encryptedPassword = RSACryptUtils.encrypt(password.textField.text.toString()) ?: ""
        val loginId = textInput.text.toString()
        val fromInstead = screen.fromInstead
        return Triple(loginId, encryptedPassword, fromInstead)
    }
}
