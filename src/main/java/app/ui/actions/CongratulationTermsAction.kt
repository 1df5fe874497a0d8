/*
 * Works as a no-argument callback for CongratulationView that opens the terms page through its
 * view model, picking the page anchor by language, and then dismisses the view.
 */
package app.ui.actions

import app.common.language.Language
import com.belvavex.clp_revamp.modules.discover.components.CongratulationView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CongratulationTermsAction(private val congratulationView: CongratulationView) : () -> Unit {
  override fun invoke() {
    // The language is read from CongratulationView itself, not from this instance; only ENGLISH
    // picks the first anchor, and any other language gets the second.
    if (CongratulationView.language == Language.ENGLISH) {
      congratulationView.viewModel?.navigateTo(
          MainRoute.Webview(
              "https://www.utility.example/{language}/residential/power-connect/terms-and-conditions?inapp=true#toggles-level1-851258be4f-item-939afdb660"
          )
      )
    } else {
      congratulationView.viewModel?.navigateTo(
          MainRoute.Webview(
              "https://www.utility.example/{language}/residential/power-connect/terms-and-conditions?inapp=true#toggles-level1-4f84988344-item-d7605dba1f"
          )
      )
    }
    // Runs after either branch, even when viewModel is null.
    congratulationView.dismiss()
  }
}
