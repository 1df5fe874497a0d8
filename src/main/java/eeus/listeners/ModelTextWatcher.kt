/*
 * Watches the model text field of AddProductsView: after each edit it writes the text into
 * equipmentModel.model while modelLLayout is hidden, sets or clears the model error by emptiness,
 * and calls notifyValidity.
 */
package eeus.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView

class ModelTextWatcher(private val view: AddProductsView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString()
        /**
         * Model name, only stored while the model layout is hidden
         * */
        if (view.binding.modelLLayout.isVisible.takeUnless { it } != null)
            // takeUnless gives null only for a visible layout; a null Editable stores null here.
            view.equipmentModel.model = text

        // Null or empty text falls through to run and sets the error.
        text?.takeIf { it.isNotEmpty() }?.let { view.binding.model.setErrorMessage("") } ?: run {
            view.binding.model.setErrorMessage(LanguageStrings.getString(2131756983))
        }
        view.notifyValidity()
    }
}
