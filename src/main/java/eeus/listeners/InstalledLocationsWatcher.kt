/*
 * Watches the installed-locations field of AddProductsView: it stores the text through
 * defaultValueCheck into initialModel.installedLocations while bulbDetailQuantity is hidden, sets
 * or clears the installedLocations error, and calls notifyValidity.
 */
package eeus.listeners

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.defaultValueCheck
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView

class InstalledLocationsWatcher(private val view: AddProductsView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString()
        // Only stored while the bulb quantity field is hidden
        if (view.binding.bulbDetailQuantity.isVisible.takeUnless { it } != null) {
            // initialModel is nullable; when it is null the safe call skips the assignment, yet
            // the error and validity updates below still run.
            view.initialModel?.installedLocations = text.defaultValueCheck()
        }
        if (text?.isNotEmpty() == true) {
            view.binding.installedLocations.setErrorMessage("")
        } else {
            view.binding.installedLocations.setErrorMessage(LanguageStrings.getString(2131757630))
        }
        view.notifyValidity()
    }
}
