/*
 * On an error notification from the product search, sends the error to showErrorHandler and resets
 * both lists to a single "-", as for an empty result.
 */
package app.cytador

import io.reactivex.Notification

class ProductsErrorHandler constructor(
  val presenter: EeusEquipmentViewModel
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val error = (it as Notification<*>).error
    if (error != null) {
      presenter.output.showErrorHandler.accept(error)
      presenter.output.brandList.accept(mutableListOf("-"))
      presenter.output.modelList.accept(mutableListOf("-"))
    }
  }
}
