/*
 * Works as a no-argument callback for CongratulationView that opens the rewards upgrade page
 * through its view model and then dismisses it.
 */
package app.ui.actions

import com.belvavex.clp_revamp.modules.discover.components.CongratulationView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CongratulationRewardsAction(private val congratulationView: CongratulationView) : () -> Unit {
  override fun invoke() {
    // The template is passed as written, without going through getClpUrl; a null viewModel skips
    // navigation.
    congratulationView.viewModel?.navigateTo(
        MainRoute.Webview(
            "https://www.utility.example/content/utility/language-masters/{language}/residential/power-connect/redeem-rewards/Upgrade-of-rewards-programme.html"
        )
    )
    congratulationView.dismiss()
  }
}
