/*
 * One instance answers one callback of an add-products screen, picked by the `kind` fixed at
 * construction, and `invoke` reads and writes the screen's binding views and `productModel`
 * directly. Kinds that carry a list force-unwrap it, so a null list throws NullPointerException.
 * Only kind 6 and the fallback return a Pair; every other kind changes views and returns Unit.
 * Kind 6 reads selections that earlier callbacks and the screen stored in the shared
 * `productModel`.
 */
package app.cytador.callbacks

import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.skydoves.powerspinner.PowerSpinnerView
import kotlin.jvm.internal.Lambda

// Callbacks of AddProductsScreen, dispatched by `kind`:
//   kind 0 — fills the EEUS equipment spinner.
//   kind 1 — fills the type-of-equipment spinner.
//   kind 2 — shows the invoice fields and applies the selected category.
//   kind 3 — brand list into the old-equipment view.
//   kind 4 — model list into the old-equipment view.
//   kind 5 — selected rated input power into the old-equipment view.
//   kind 6 — validates the form and returns (editing, product).
//   other  — pairs the selected EEUS equipment value with the emitted string.
class AddProductsUpdater(private val screen: AddProductsScreen, private val kind: Int) :
    Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * The list casts are unchecked, so a list of the wrong element type fails only later, inside
     * the spinner or view.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any {
        // Branches without their own return fall through to the final Unit.
        when (kind) {
            0 -> {
                (screen.binding.eeusEquipmentPSV as PowerSpinnerView).setItems((p1 as List<String>?)!!)
            }
            1 -> {
                (screen.binding.typeofEquipmentPSV as PowerSpinnerView).setItems((p1 as List<String>?)!!)
            }
            2 -> {
                // If the value equals neither localized string, the equipment views stay as they
                // were, but the invoice fields still appear and the rate category is still
                // applied.
                val selectedType = p1 as String?
                screen.binding.titleInvoiceTv.visibility = View.VISIBLE
                screen.binding.dateOfPurchase.visibility = View.VISIBLE
                screen.binding.invoiceOrReceiptNumber.visibility = View.VISIBLE
                // The match is against localized text, so it depends on the current language.
                if (selectedType == LanguageStrings.get(2131756968)) {
                    screen.updateEquipmentViews(true)
                } else if (selectedType == LanguageStrings.get(2131756969)) {
                    screen.updateEquipmentViews(false)
                }
                (screen.binding.oldEquipment as AddProductsView).setRateCategory(screen.rateCategory)
            }
            // The rate category is applied again each time a brand list arrives.
            3 -> {
                (screen.binding.oldEquipment as AddProductsView).setBrandList((p1 as List<String>?)!!)
                (screen.binding.oldEquipment as AddProductsView).setRateCategory(screen.rateCategory)
            }
            4 -> {
                (screen.binding.oldEquipment as AddProductsView).setModelList((p1 as List<String>?)!!)
            }
            5 -> {
                (screen.binding.oldEquipment as AddProductsView).setSelectRatedInputPower(p1 as String?)
            }
            6 -> {
                // Every visible section is validated, and checkPass is true only when all of them
                // pass. Nothing is stored when productModel is null.
                var sectionsPass: Boolean? = null
                if (screen.binding.oldEquipment.visibility == View.VISIBLE) {
                    sectionsPass = (screen.binding.oldEquipment as AddProductsView).validate()
                }
                if (screen.binding.newInstalledEquipment.visibility == View.VISIBLE) {
                    // `validate()` sits on the left of `&&`, so every visible section is validated
                    // even after an earlier one fails. For example, old passes (true) and new
                    // fails, giving false && true = false, and a hidden baseline leaves false.
                    sectionsPass = (screen.binding.newInstalledEquipment as AddProductsView).validate() && (sectionsPass ?: true)
                }
                if (screen.binding.baselineEquipment.visibility == View.VISIBLE) {
                    sectionsPass = (screen.binding.baselineEquipment as AddProductsView).validate() && (sectionsPass ?: true)
                }
                if (sectionsPass != null) {
                    screen.productModel?.checkPass = sectionsPass
                }
                // The red outline is only set here and never cleared.
                if (screen.binding.eeusEquipmentPSV.visibility == View.VISIBLE && screen.productModel?.eeusEquipment?.value.isNullOrEmpty()) {
                    (screen.binding.eeusEquipmentPSV as PowerSpinnerView).setBackgroundResource(R.drawable.outline_box_red_textbox)
                }
                if (screen.binding.typeofEquipmentPSV.visibility == View.VISIBLE && screen.productModel?.typeofEquipment?.value.isNullOrEmpty()) {
                    (screen.binding.typeofEquipmentPSV as PowerSpinnerView).setBackgroundResource(R.drawable.outline_box_red_textbox)
                }
                // Unlike the outlines, the radio error is hidden again once the condition no
                // longer holds.
                screen.binding.tvRadioError.visibility = if (screen.binding.rgInstallationType.visibility == View.VISIBLE && screen.productModel?.installationType.isNullOrEmpty()) View.VISIBLE else View.GONE
                // Date and invoice number are copied even when validation failed.
                screen.productModel?.dateOfPurchase = (screen.binding.dateOfPurchase as CLPTextInput).textField.text.toString()
                screen.productModel?.invoiceReceiptNumber = (screen.binding.invoiceOrReceiptNumber as CLPTextInput).textField.text.toString()
                // With a null `productModel`, a fresh empty model is returned while nothing above
                // was stored.
                return Pair(screen.editing, screen.productModel ?: EEUSAddProductsModel())
            }
            else -> {
                // A non-null cast, so a null emission throws.
                val input = p1 as String
                // With no equipment selected, the first element is an empty string.
                return Pair(screen.productModel?.eeusEquipment?.value ?: "", input)
            }
        }
        return Unit
    }
}
