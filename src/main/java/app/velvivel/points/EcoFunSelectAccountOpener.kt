/*
 * Shows the select-account dialog over the detail screen's activity. Each call makes a new dialog,
 * gives it the activity's fragment manager, sets the menu id and then shows it.
 */
package app.velvivel.points

import com.belvavex.clp_revamp.modules.velvivel.components.VelvivelEcoFunSelectAccountView
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen

class EcoFunSelectAccountOpener(
  private val screen: VelvivelPointsDetailScreen,
  private val type: Int,
) : () -> Unit {
  override fun invoke() {
    when (type) {
      0 -> {
        val selectAccountDialog = VelvivelEcoFunSelectAccountView()
        // The fragment manager comes from requireActivity, so the screen must be attached to an
        // activity when this runs.
        selectAccountDialog.setFragmentManager(screen.requireActivity().supportFragmentManager)
        // menuId is set on the class, not the instance, so every dialog shares it; it is set
        // before the dialog is shown.
        VelvivelEcoFunSelectAccountView.menuId = "DISCOVER_SUMMER_SAVER_REBATE"
        selectAccountDialog.showSelectAccountDialog()
      }
      else -> {
        val selectAccountDialog = VelvivelEcoFunSelectAccountView()
        selectAccountDialog.setFragmentManager(screen.requireActivity().supportFragmentManager)
        VelvivelEcoFunSelectAccountView.menuId = "DISCOVER_SUMMER_SAVER_REBATE"
        selectAccountDialog.showSelectAccountDialog()
      }
    }
  }
}
