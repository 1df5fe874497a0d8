/*
 * Shows the account-selection dialog from the screen's activity. It creates a new view, gives it
 * the activity's fragment manager, sets the shared source to a fixed value and then shows the
 * dialog. Both modes run the same steps.
 */
package app.melvenor.callbacks

import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.melvenor.screen.MelveNorFilterAEMApiScreen

class SelectAccountAction(
	private val screen: MelveNorFilterAEMApiScreen,
	private val mode: Int
) : Function0<Unit> {
	override fun invoke() {
		when (mode) {
			0 -> {
				with(VelvivelEcoFunSelectAccountView()) {
					// requireActivity throws if the screen is not attached to an activity, so this
					// must run while it is attached.
					setFragmentManager(screen.requireActivity().supportFragmentManager)
					// source is set through the class, so it is shared by all instances, and it is
					// set here before the dialog is shown.
					VelvivelEcoFunSelectAccountView.source = "DISCOVER_SUMMER_SAVER_REBATE"
					showSelectAccountDialog()
				}
			}
			else -> {
				with(VelvivelEcoFunSelectAccountView()) {
					setFragmentManager(screen.requireActivity().supportFragmentManager)
					VelvivelEcoFunSelectAccountView.source = "DISCOVER_SUMMER_SAVER_REBATE"
					showSelectAccountDialog()
				}
			}
		}
	}
}
