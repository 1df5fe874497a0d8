/*
 * Forwards the chosen item to subCategoryTypeSelected, which EeusItemSelectAction later reads.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel

class EeusItemSelector constructor(
  val presenter: EeusEquipmentViewModel
) : Function1<EEUSItemModel, Unit> {
  override fun invoke(it: EEUSItemModel) {
    presenter.output.subCategoryTypeSelected.accept(it)
  }
}
