/*
 * Works as a no-argument callback that opens the power-connect page in a webview route and then
 * dismisses the congratulation view.
 */
package app.ui.actions

import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.discover.components.CongratulationNewView
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class CongratulationNewPowerConnectAction(
    private val congratulationView: CongratulationNewView
) : () -> Unit {
  override fun invoke() {
    // The URL template goes through getClpUrl before navigation. If router is null, no navigation
    // happens, but the view is still dismissed.
    congratulationView.router?.navigateTo(
        MainRoute.Webview(
            DeepLinkUtils.clpCommonInteractor.getClpUrl("https://www.utility.example/{language}/residential/power-connect.html?token={token}&target=&from=utility_app&type=app&locale={language}&utype={utype}&inapp=true")
        )
    )
    congratulationView.dismiss()
  }
}
