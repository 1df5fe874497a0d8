/*
 * Copies the second input field's text into the screen's secondInputText after every edit; the
 * before-change and during-change hooks do nothing, so only the final text is kept.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.movein.screens.MoveInVerifyIdScreen

class VerifyIdTextWatcher(private val screen:MoveInVerifyIdScreen):TextWatcher{
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        screen.secondInputText = editable.toString()
    }
}
