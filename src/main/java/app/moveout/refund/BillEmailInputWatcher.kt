/*
 * Copies the field's text into the screen's billEmail after each edit, then has the screen
 * re-check whether Next is enabled.
 */
package app.moveout.refund

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.moveout.screens.BillReceiveNewScreen

/** The final-bill email field: keeps the typed email and re-checks Next. */
class BillEmailInputWatcher(private val screen: BillReceiveNewScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // A null editable gives the string "null" here, not an empty string.
        screen.billEmail = editable.toString()
        // billEmail is stored first so the enable check sees the new text.
        screen.updateNextButtonEnabled()
    }
}
