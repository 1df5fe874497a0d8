/*
 * Copies each finished edit of the email field into the screen, stores whether the text passes
 * isEmail, then has the screen refresh its input error display.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen

class AlreadyVerifyEmailTextWatcher(private val screen: MoveInAlreadyVerifyIdScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        screen.email = s.toString()
        screen.isEmailValid = isEmail(s.toString())
        screen.refreshInputErrors()
        // Every edit leaves the confirm button disabled and unfocused, whatever the validity
        // result.
        screen.updateConfirmButton(isEnabled = false, isFocusConfirm = false)
    }
}
