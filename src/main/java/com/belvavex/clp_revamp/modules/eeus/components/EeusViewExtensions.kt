package com.belvavex.clp_revamp.modules.eeus.components

import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.skydoves.powerspinner.PowerSpinnerView

// PowerSpinnerView calls of the EEUS forms under their shrunk names.
/** Clears the selection (the spinner shows its hint again). */
fun PowerSpinnerView.f() = clearSelectedItem()

/** Closes the spinner's drop-down. */
fun PowerSpinnerView.g() = dismiss()

fun PowerSpinnerView.i(index: Int) = selectItemByIndex(index)

var CLPTextInput.errorLabelIsVisible: Boolean
    get() = binding.errorLabel.visibility == android.view.View.VISIBLE
    set(value) = setErrorLabelIsVisible(value)

fun AddProductsView.getBrandControlObservable() = brandControlObservable

fun AddProductsView.getModelControlObservable() = modelControlObservable

/** Shows output capacity for "other" equipment, hides it for air-conditioning and lighting. */
fun AddProductsView.updateEquipmentFields(isVisible: Boolean) = setOutputCapacityVisible(isVisible)

/** A new equipment type starts from an empty entry with no error shown. */
fun AddProductsView.resetState() {
    equipmentModel = EEUSAddProductsEquipmentModel()
    clearErrorLabels()
}
