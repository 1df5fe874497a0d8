package eeus.listeners

import android.view.View
import androidx.core.view.isVisible
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView
import com.belvavex.clp_revamp.modules.eeus.components.f

/**
 * Handles brand and model selection event for [AddProductsView].
 */
fun AddProductsView.BrandModelSelectHandler(tag: Int) = object : Function4<Int, String?, Int, String, Unit> {
    override fun invoke(oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String) {
        // Tag 0 is the brand spinner; every other tag is handled as the model spinner.
        if (tag == 0) {

            /** Brand Selected */
            brandControlObservable.accept(newItem)

            /** Brand Changed - Reset Model fields */
            binding.model.textField.setText("")
            binding.model.setErrorMessage("")
            binding.modelSpinner.text = ""
            binding.modelErrorLabel.visibility = View.GONE
            binding.modelDetailField.textField.setText("")
            binding.modelDetailField.setErrorMessage("")

            /**
             * If the brand differs from the previous one, clear the selected model
             */
            if (oldItem != newItem) {
                // f() runs only when the brand actually changes; reselecting the same brand still
                // clears the model text fields above.
                binding.modelSpinner.f()
            }
            /**
             * Brand name, only stored while the brand field is hidden
             * */
            if (binding.brand.isVisible.takeUnless { it } != null) {
                // This checks binding.brand, while BrandTextWatcher checks brandLLayout; the brand
                // is stored only while binding.brand is hidden.
                equipmentModel.brand = newItem
            }

            // An empty selection shows the brand error label.
            if (newItem.isNotEmpty()) {
                binding.brandErrorLabel.visibility = View.GONE
            } else {
                binding.brandErrorLabel.visibility = View.VISIBLE
                binding.brandErrorLabel.text = LanguageStrings.getString(2131756882)
            }
        } else { // Model selected

            // Model detail text and its error are cleared before the new model is published.
            binding.modelDetailField.textField.setText("")
            binding.modelDetailField.setErrorMessage("")

            /* do model changed stuff */
            modelControlObservable.accept(newItem)

            /**
             * Model name, only stored while the model field is hidden
             * */
            if (binding.model.isVisible.takeUnless { it } != null) {
                equipmentModel.model = newItem
            }

            if (newItem.isNotEmpty()) {
                binding.modelErrorLabel.visibility = View.GONE
            } else {
                binding.modelErrorLabel.visibility = View.VISIBLE
                binding.modelErrorLabel.text = LanguageStrings.getString(2131756920)
            }
        }
        // Runs for both tags, after the error labels are updated.
        notifyValidity()
    }
}
