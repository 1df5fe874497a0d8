/*
 * Publishes the chosen installation type, and a non-String input makes the cast throw.
 */
package app.cytador

class ModelInputHandler constructor(
  val presenter: EeusEquipmentViewModel
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    presenter.output.installationTypeSelected.accept(it as String)
  }
}
