/*
 * Finds the rated input power for a chosen model name in the last published productDetailModelList
 * and publishes it to ratedInputPower.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSEquipment
import com.belvavex.clp_revamp.modules.eeus.models.ProductDetailModel

class ProductRatedPowerLookup constructor(
  val presenter: EeusEquipmentViewModel
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val model = it as String
    val list = presenter.output.productDetailModelList.value as List<ProductDetailModel>?
    val optional = list?.filter { it.model == model }?.toMutableList()
    // Only the first match counts, and a missing list, no match, or a key other than Z1 or Z2
    // publishes nothing.
    if (optional != null && optional.size > 0) {
      if (optional[0].eeusEquipment == EEUSEquipment.Z1.key) {
        // Z1 uses the light value and Z2 the AC value, and a null value for the matched kind makes
        // !! throw.
        presenter.output.ratedInputPower.accept(optional[0].ratedInputPowerLight!!)
      } else if (optional[0].eeusEquipment == EEUSEquipment.Z2.key) {
        presenter.output.ratedInputPower.accept(optional[0].ratedInputPowerAC!!)
      }
    }
  }
}
