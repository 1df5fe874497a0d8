/*
 * Works as a no-argument callback that opens the rewards upgrade page in a webview route and then
 * dismisses the congratulation view.
 */
package app.ui.actions

import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CongratulationNewRewardsAction(
    private val congratulationView: CongratulationNewView
) : () -> Unit {
  override fun invoke() {
    // The template is passed as written, without going through getClpUrl; a null router skips
    // navigation.
    congratulationView.router?.navigateTo(
        MainRoute.Webview(
            "https://www.utility.example/content/utility/language-masters/{language}/residential/power-connect/redeem-rewards/Upgrade-of-rewards-programme.html"
        )
    )
    congratulationView.dismiss()
  }
}
