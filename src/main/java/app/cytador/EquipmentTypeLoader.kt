/*
 * Reacts to a chosen equipment category by first publishing it as productsTypeSelected. It then
 * compares its label with the entries of equipmentTypeNames in order and publishes the matching
 * fixed subtype list to typeofEquipmentDataSource. A label matching none of the first three
 * entries publishes no list and leaves the previous one in place.
 */
package app.cytador

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment

class EquipmentTypeLoader constructor(
  val presenter: EeusEquipmentViewModel
) : Function1<EEUSItemModel, Unit> {
  override fun invoke(it: EEUSItemModel) {
    presenter.output.productsTypeSelected.accept(it)
    // A fresh list on each call means a list already handed to the relay is not changed by a later
    // selection.
    val items = ArrayList<EEUSItemModel>()
    // Indexes 0, 1 and 2 are read in turn until one matches, so equipmentTypeNames needs at least
    // as many entries as are reached.
    if (it.label == presenter.equipmentTypeNames[0]) {
      items.clear()
      // Each entry pairs a localized label with a TypeOfEquipment value, which
      // EeusItemSelectAction later compares against.
      items.add(EEUSItemModel(LanguageStrings.getString(2131757072), TypeOfEquipment.EEUS_AC.value))
      items.add(EEUSItemModel(LanguageStrings.getString(2131757073), TypeOfEquipment.EEUS_AC_N_MEELS.value))
      presenter.output.typeofEquipmentDataSource.accept(items)
    } else if (it.label == presenter.equipmentTypeNames[1]) {
      items.clear()
      items.add(EEUSItemModel(LanguageStrings.getString(2131757074), TypeOfEquipment.EEUS_LTBULB.value))
      items.add(EEUSItemModel(LanguageStrings.getString(2131757076), TypeOfEquipment.EEUS_LTTUBE_T5.value))
      items.add(EEUSItemModel(LanguageStrings.getString(2131757075), TypeOfEquipment.EEUS_LTTUBE_T8.value))
      presenter.output.typeofEquipmentDataSource.accept(items)
    } else if (it.label == presenter.equipmentTypeNames[2]) {
      items.clear()
      items.add(EEUSItemModel(LanguageStrings.getString(2131757080), TypeOfEquipment.EEUS_AIRCOMPRESSOR.value))
      items.add(EEUSItemModel(LanguageStrings.getString(2131757082), TypeOfEquipment.EEUS_REFRIGERATOR.value))
      items.add(EEUSItemModel(LanguageStrings.getString(2131757081), TypeOfEquipment.EEUS_OTHERS.value))
      presenter.output.typeofEquipmentDataSource.accept(items)
    }
  }
}
