/*
 * Mirrors the mobile field into the screen after each edit, storing the text and the isValid flag
 * from isValidMobile, then refreshing errors.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen

class AlreadyVerifyMobileTextWatcher(private val screen: MoveInAlreadyVerifyIdScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        screen.mobile = s.toString()
        // The second argument to isValidMobile is passed as true, and only the isValid part of its
        // result is kept.
        screen.isMobileValid = isValidMobile(s.toString(), true).isValid
        screen.refreshInputErrors()
        // Any edit disables the confirm button without focusing it, even when the number is valid.
        screen.updateConfirmButton(isEnabled = false, isFocusConfirm = false)
    }
}
