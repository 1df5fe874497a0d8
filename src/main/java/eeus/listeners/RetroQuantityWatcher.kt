/*
 * Reacts to edits of a quantity field in AddProductsView: it stores the text through
 * defaultValueCheck into equipmentModel.quantity while retroDetailQuantity is hidden, sets or
 * clears the bulbDetailQuantity error message, and then calls notifyValidity.
 */
package eeus.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.defaultValueCheck
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView

class RetroQuantityWatcher(private val view: AddProductsView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString()
        // The quantity is only stored while the field is hidden
        if (view.binding.retroDetailQuantity.isVisible.takeUnless { it } != null) {
            view.equipmentModel.quantity = text.defaultValueCheck()
        }
        // Comparing with true makes a null Editable count as empty text, so both cases show the
        // quantity error.
        if (text?.isNotEmpty() == true) {
            view.binding.bulbDetailQuantity.setErrorMessage("")
        } else {
            view.binding.bulbDetailQuantity.setErrorMessage(LanguageStrings.getString(2131756885))
        }
        view.notifyValidity()
    }
}
