/*
 * Works as a no-argument callback for CongratulationView that opens the home-services page through
 * its view model and then dismisses the view.
 */
package app.ui.actions

import com.belvavex.clp_revamp.modules.discover.components.CongratulationView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CongratulationVelvivelAction(private val congratulationView: CongratulationView) : () -> Unit {
  override fun invoke() {
    // A null viewModel skips navigation, but dismiss still runs.
    congratulationView.viewModel?.navigateTo(
        MainRoute.Webview("https://www.homeservices.example/{language}/?inapp=true")
    )
    congratulationView.dismiss()
  }
}
