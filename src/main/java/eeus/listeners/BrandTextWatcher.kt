/*
 * Watches the brand text field of AddProductsView: after each edit it writes the text into
 * equipmentModel.brand while brandLLayout is hidden, sets or clears the brand error by emptiness,
 * and calls notifyValidity.
 */
package eeus.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView

class BrandTextWatcher(private val view: AddProductsView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString()
        /**
         * Brand name, only stored while the brand layout is hidden
         * */
        if (view.binding.brandLLayout.isVisible.takeUnless { it } != null)
            // takeUnless gives null only for a visible layout; a null Editable stores null here.
            view.equipmentModel.brand = text
        // Null or empty text falls through to run and sets the error.
        text?.takeIf { it.isNotEmpty() }?.let { view.binding.brand.setErrorMessage("") } ?: run {
            view.binding.brand.setErrorMessage(LanguageStrings.getString(2131756982))
        }
        view.notifyValidity()
    }
}
