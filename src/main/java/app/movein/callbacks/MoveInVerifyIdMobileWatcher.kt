/*
 * Keeps the verify-ID screen's mobile field in step with typing. After each edit it stores the
 * text, records the isValidMobile result, refreshes the views and calls showValidationErrors with
 * both flags false, the same order as the email watcher.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.utils.isValidMobile
import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen

class MoveInVerifyIdMobileWatcher(private val screen: MoveInVerifyIdScreen) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        screen.mobileInput = editable.toString()
        // Only the isValid field of the check result is kept.
        screen.isMobileValid = isValidMobile(editable.toString(), true).isValid
        screen.refreshViews()
        screen.showValidationErrors(false, false)
    }
}
