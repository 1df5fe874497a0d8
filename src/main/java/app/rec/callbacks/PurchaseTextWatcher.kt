/*
 * Re-checks the confirmation email on every edit, comparing the new text with the current email
 * field, then refreshes the card backgrounds. Only `afterTextChanged` does any work.
 */
package app.rec.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.ui.binding.SixVariantBinding
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

class PurchaseTextWatcher(
    @JvmField
    val screen: RecPurchaseFormScreen,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null editable becomes the text "null" through Kotlin's nullable `toString`.
        val textObj = editable.toString()
        screen.validateConfirmEmail(textObj, ((screen.binding.contentCard as SixVariantBinding).emailInput as EditText).text.toString())
        screen.refreshCardBackgrounds()
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        seq: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }
}
