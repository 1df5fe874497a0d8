/*
 * Copies the name field's text into the screen on every edit.
 */
package app.alravo.ui

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.alravo.screens.AlraVoVerifyIdScreen

/**
 * Stores the name typed in AlraVoVerifyIdScreen.
 */
class VerifyIdNameTextWatcher(
    private val screen: AlraVoVerifyIdScreen
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Unlike the other watchers, no validity check or submit-button update follows, and a null
        // editable is stored as "null".
        screen.nameText = editable.toString()
    }
}
