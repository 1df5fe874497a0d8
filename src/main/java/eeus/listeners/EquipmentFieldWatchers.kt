package eeus.listeners

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.common.defaultValueCheck
import com.belvavex.clp_revamp.modules.eeus.components.AddProductsView
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel

/**
 * Text watchers of AddProductsView's numeric fields: each stores the field's text in the equipment
 * model (empty as "0") and re-checks the form; the error labels are set by validate().
 */
open class EquipmentFieldWatcher(
    private val view: AddProductsView,
    private val store: (EEUSAddProductsEquipmentModel, String?) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        store(view.equipmentModel, editable?.toString())
        view.notifyValidity()
    }
}

class OutputCapacityWatcher(view: AddProductsView) :
    EquipmentFieldWatcher(view, { model, text -> model.outputCapacity = text.defaultValueCheck() })

class CoolingCapacityWatcher(view: AddProductsView) :
    EquipmentFieldWatcher(view, { model, text -> model.coolingCapacity = text.defaultValueCheck() })

class AnnualHoursWatcher(view: AddProductsView) :
    EquipmentFieldWatcher(view, { model, text -> model.annualOperationHours = text.defaultValueCheck() })

class LoadFactorWatcher(view: AddProductsView) :
    EquipmentFieldWatcher(view, { model, text -> model.averageAnnualLoadFactor = text.defaultValueCheck() })

// Rated input power stays text (notifyValidity checks it is not empty).
class RatedPowerWatcher(view: AddProductsView) :
    EquipmentFieldWatcher(view, { model, text -> model.ratedInputPower = text })

class UnitPriceWatcher(view: AddProductsView) :
    EquipmentFieldWatcher(view, { model, text -> model.unitPrice = text.defaultValueCheck() })

/** Told by AddProductsView.notifyValidity whether the entry is complete, with the entry. */
interface DatePickerListener {
    fun equipmentDidChange(isValid: Boolean, model: EEUSAddProductsEquipmentModel)

    fun onValidityChanged(isValid: Boolean, model: EEUSAddProductsEquipmentModel) = equipmentDidChange(isValid, model)
}

// AddProductsView calls the handlers with the view first.
fun AcItemSelectHandler(view: AddProductsView, spinner: com.skydoves.powerspinner.PowerSpinnerView, tag: Int) =
    view.AcItemSelectHandler(tag, spinner)

fun BrandModelSelectHandler(view: AddProductsView, tag: Int) = view.BrandModelSelectHandler(tag)

fun SpinnerDismissHandler(view: AddProductsView, tag: Int) = view.SpinnerDismissHandler(tag)

fun com.belvavex.clp_revamp.modules.login.components.CLPTextInput.setErrorMessage(message: String) {
    errorMessage = message
}
