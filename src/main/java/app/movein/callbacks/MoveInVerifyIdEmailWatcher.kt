/*
 * Keeps the verify-ID screen's email field in step with typing. After each edit it stores the
 * text, records whether it passes isEmail, refreshes the views and calls showValidationErrors with
 * both flags false. The other two TextWatcher callbacks do nothing.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.utils.isEmail
import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen

class MoveInVerifyIdEmailWatcher(private val screen: MoveInVerifyIdScreen) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable becomes the text "null" through Kotlin's toString, and that text is
        // stored and checked.
        screen.emailInput = editable.toString()
        screen.isEmailValid = isEmail(editable.toString())
        screen.refreshViews()
        screen.showValidationErrors(false, false)
    }

}
