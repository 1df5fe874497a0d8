/*
 * Copies the ID field's text into the screen's idNumber after each edit.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.movein.screens.MoveInAlreadyVerifyIdScreen

class AlreadyVerifyIdTextWatcher(private val screen: MoveInAlreadyVerifyIdScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Unlike the email and mobile watchers, no validation, error refresh or confirm-button
        // update happens here.
        screen.idNumber = s.toString()
    }
}
