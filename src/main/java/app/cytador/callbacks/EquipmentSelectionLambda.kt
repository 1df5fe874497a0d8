package app.cytador.callbacks

import android.widget.Button
import app.analytics.StyleUtils
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.eeus.screen.getViewModel
import com.belvavex.clp_revamp.modules.eeus.components.errorLabelIsVisible
import com.belvavex.clp_revamp.modules.eeus.components.resetState
import com.belvavex.clp_revamp.modules.eeus.components.updateEquipmentFields
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

/**
 * Item selection callbacks of AddProductsScreen.
 * - mode 0: an equipment item was selected
 * - other modes: a type of equipment was selected
 */
internal class EquipmentSelectionLambda(
    private val mode: Int,
    private val screen: AddProductsScreen
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    // AddProductsScreen passes itself first.
    constructor(screen: AddProductsScreen, mode: Int) : this(mode, screen)

    /**
     * p1 and p3 must be Numbers and p4 a non-null EEUSItemModel, or the casts throw. p2 may be
     * null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) = when (mode) {
        0 -> {
            // Equipment selection callback
            val oldPosition = (p1 as Number).toInt()
            val oldItem = p2 as EEUSItemModel?
            val newPosition = (p3 as Number).toInt()
            val newItem = p4 as EEUSItemModel

            // Update the equipment selected state
            screen.equipmentSubject.accept(newItem)
            screen.productModel?.eeusEquipmentPSVIsVisible = true

            // Hide the radio error
            screen.binding.tvRadioError.visibility = 8

            // Hide and disable the next button
            with(screen) {
                (binding.nextBtn as Button).visibility = 8
                (binding.nextBtn as Button).isEnabled = false
            }

            // Update the product model
            screen.productModel?.eeusEquipment = newItem

            // Update UI with appropriate text based on the selected equipment
            with(screen) {
                // Labels are compared with localised strings, so a match depends on the current
                // language. An unmatched label leaves the extra text and the old equipment fields
                // unchanged.
                when (newItem.label) {
                    LanguageStrings.getString(2131757084) -> {
                        StyleUtils.UiHelpers.setTextWithPrefix(2131757085, "*", binding.extraView)
                        binding.oldEquipment.updateEquipmentFields(false)
                    }
                    LanguageStrings.getString(2131757079) -> {
                        binding.extraView.setText(LanguageStrings.getString(2131757077))
                        binding.oldEquipment.updateEquipmentFields(false)
                    }
                    LanguageStrings.getString(2131757083) -> {
                        StyleUtils.UiHelpers.setTextWithPrefix(2131757086, "*", binding.extraView)
                        binding.oldEquipment.updateEquipmentFields(true)
                    }
                    else -> {}
                }

                // This runs for every equipment item, whether or not its label matched.
                screen.showEquipmentTypeSelection()
            }
            Unit
        }
        else -> {
            // Type of equipment selection callback
            val oldPosition = (p1 as Number).toInt()
            val oldItem = p2 as EEUSItemModel?
            val newPosition = (p3 as Number).toInt()
            val newItem = p4 as EEUSItemModel

            // Update the product selected state
            screen.productSubject.accept(newItem)
            // The type is stored after the subject is notified, and only when productModel exists.
            screen.productModel?.typeofEquipment = newItem
            screen.productModel?.typeofEquipmentPSVIsVisible = true

            // Visibility values follow View: 0 is VISIBLE and 8 is GONE.
            with(screen) {
                // Show the next button and hide the radio error
                (binding.nextBtn as Button).visibility = 0
                (binding.nextBtn as Button).isEnabled = true
                binding.tvRadioError.visibility = 8

                // Update installation visibility
                screen.updateInstallationVisibility(newItem.value.length > 0)

                // Dismiss spinners if not editing
                if (!editing) {
                    // Skipped while editing, so any open spinners stay as they are.
                    binding.oldEquipment.dismissSpinners()
                    binding.quaternaryRef.dismissSpinners()
                    binding.baselineEquipment.dismissSpinners()
                }

                // Show the type of equipment input only for others
                (binding.typeOfEquipment as CLPTextInput).visibility = when (newItem.value) {
                    TypeOfEquipment.EEUS_OTHERS.value -> 0
                    else -> 8
                }

                // Fetch product details for AC and light bulb equipment
                with(screen) {
                    when (newItem.value) {
                        TypeOfEquipment.EEUS_AC.value, TypeOfEquipment.EEUS_LTBULB.value -> {
                            // The search uses the selected equipment item's value, not the type.
                            // It passes null when productModel or its equipment is unset.
                            getViewModel().searchProductDetail(screen.productModel?.eeusEquipment?.value, "", screen.disposeBag)
                        }
                        else -> {}
                    }
                }

                // Show the old equipment and invoice fields
                screen.apply {
                    binding.oldEquipment.visibility = 0
                    binding.titleInvoiceTv.visibility = 0
                    binding.dateOfPurchase.visibility = 0
                    binding.invoiceOrReceiptNumber.visibility = 0
                    // Only oldEquipment and quaternaryRef are reset here. baselineEquipment keeps
                    // its state.
                    binding.oldEquipment.resetState()
                    binding.quaternaryRef.resetState()
                    binding.typeOfEquipment.errorLabelIsVisible = false
                    binding.typeOfEquipment.setTextFieldBack(2131231498)

                    // Show the length layout only for T5/T8 tubes
                    fun Boolean.toVisibilityInt(): Int = if (this) 0 else 8
                    // Only T5 and T8 tubes show the length row. Every other type hides it.
                    val isT5OrT8 = newItem.value == TypeOfEquipment.EEUS_LTTUBE_T5.value ||
                            newItem.value == TypeOfEquipment.EEUS_LTTUBE_T8.value
                    binding.oldEquipment.binding.lengthLLayout.visibility = isT5OrT8.toVisibilityInt()
                }
            }
            Unit
        }
    }
}
