/*
 * Works as a no-argument callback that opens the terms page in a webview route, picking the page
 * anchor by language, and then dismisses the view.
 */
package app.ui.actions

import app.common.language.Language
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CongratulationNewTermsAction(
    private val congratulationView: CongratulationNewView
) : () -> Unit {
  override fun invoke() {
    // The language comes from a field on CongratulationNewView itself, not from this instance;
    // only ENGLISH picks the first anchor, and every other language gets the second.
    if (CongratulationNewView.language == Language.ENGLISH) {
      congratulationView.router?.navigateTo(
          MainRoute.Webview(
              "https://www.utility.example/{language}/residential/power-connect/terms-and-conditions?inapp=true#toggles-level1-851258be4f-item-939afdb660"
          )
      )
    } else {
      congratulationView.router?.navigateTo(
          MainRoute.Webview(
              "https://www.utility.example/{language}/residential/power-connect/terms-and-conditions?inapp=true#toggles-level1-4f84988344-item-d7605dba1f"
          )
      )
    }
    // Runs after either branch, even when router is null.
    congratulationView.dismiss()
  }
}
