/*
 * Handles the result from the add-product screen, given as a pair of an edit flag and an
 * EEUSAddProductsModel. It acts only when the check passed, both visibility flags are true and an
 * installation type is set. It then replaces or appends the model in the shared addedProducts list
 * and pops the route.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class AddProductResultHandler constructor(
  val presenter: EeusEquipmentViewModel
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val pair = it as Pair<*, *>
    val model = pair.second as EEUSAddProductsModel
    // Comparing with true also rejects null flags.
    if (model.checkPass == true && model.eeusEquipmentPSVIsVisible == true && model.typeofEquipmentPSVIsVisible == true) {
      if (model.installationType != null && model.installationType!!.isNotEmpty()) {
        val edit = (pair.first as Boolean).takeIf { it }
        if (edit != null) {
          // A null position falls back to 0, and the size check skips the write when the index is
          // out of range, for example position 3 with two items.
          val index = model.position ?: 0
          if (presenter.userInfoService.addedProducts.isNotEmpty() && presenter.userInfoService.addedProducts.size > index) {
            presenter.userInfoService.addedProducts[index] = model
          }
        } else {
          // The new model records its future index, so a later edit writes back to the same slot.
          model.position = presenter.userInfoService.addedProducts.size
          presenter.userInfoService.addedProducts.add(model)
        }
        presenter.router.navigateTo(MainRoute.Pop())
      }
    }
  }
}
