/*
 * Pushes Unit into the showAccountNumberToolTip relay; the incoming argument is ignored.
 */
package app.cytador

class ShowAccountNumberToolTipAction(
    private val viewModel: AccountInputViewModel
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        viewModel.output.showAccountNumberToolTip.accept(Unit)
    }
}
