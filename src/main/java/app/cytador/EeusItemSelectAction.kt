/*
 * On an item pick, publishes the pair's second element as the selected brand. It then searches
 * product details with both elements only when the current sub-category is the AC or light-bulb
 * type.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSItemModel
import com.belvavex.clp_revamp.modules.eeus.models.TypeOfEquipment
import io.reactivex.disposables.CompositeDisposable

class EeusItemSelectAction constructor(
  val presenter: EeusEquipmentViewModel,
  val disposables: CompositeDisposable
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val pair = it as Pair<*, *>
    // A null second element makes !! throw before anything is published.
    presenter.output.brandSelected.accept(pair.second!!)
    val model = presenter.output.subCategoryTypeSelected.value
    if (model != null && (model.value == TypeOfEquipment.EEUS_AC.value || model.value == TypeOfEquipment.EEUS_LTBULB.value)) {
      presenter.searchProductDetail(pair.first as String, pair.second as String, disposables)
    }
  }
}
