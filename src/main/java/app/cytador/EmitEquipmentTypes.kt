/*
 * Builds the fixed equipment list for the screen's initial data and pushes it to
 * eeusEquipmentDataSource. EmitEquipmentTypes delegates its invoke to that lambda, so it can be
 * passed as a consumer.
 */
package app.cytador

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSEquipment
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel

/**
 * A new list is built on each call, with the keys in the order Z2, Z1, Z4, and it replaces the
 * relay's previous value.
 */
internal fun EeusEquipmentViewModel.emitEquipmentTypes() = { _: Unit ->
    val eeusEquipmentList = arrayListOf<EEUSItemModel>()
    eeusEquipmentList.add(EEUSItemModel(LanguageStrings.getString(R.string.eeus_air_conditioning_equipment), EEUSEquipment.Z2.key))
    eeusEquipmentList.add(EEUSItemModel(LanguageStrings.getString(R.string.eeus_refrigeration_equipment), EEUSEquipment.Z1.key))
    eeusEquipmentList.add(EEUSItemModel(LanguageStrings.getString(R.string.eeus_variable_speed_drive_equipment), EEUSEquipment.Z4.key))
    output.eeusEquipmentDataSource.accept(eeusEquipmentList)
}

/** initDataAction's consumer: emits the EEUS equipment list. */
class EmitEquipmentTypes(viewModel: EeusEquipmentViewModel) : (Unit) -> Unit by viewModel.emitEquipmentTypes()
