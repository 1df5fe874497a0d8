/*
 * Works as a no-argument callback that opens the home-services page in a webview route and then
 * dismisses the congratulation view.
 */
package app.ui.actions

import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CongratulationNewVelvivelAction(
    private val congratulationView: CongratulationNewView
) : () -> Unit {
  override fun invoke() {
    // A null router skips navigation, but dismiss still runs.
    congratulationView.router?.navigateTo(
        MainRoute.Webview("https://www.homeservices.example/{language}/?inapp=true")
    )
    congratulationView.dismiss()
  }
}
