/*
 * Given a non-empty token in the pair's second value, fills it into the rewards URL and passes
 * that through getClpUrl. It then opens the result in a webview and clears the pair.
 */
package app.velvivel.points

import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelEcoFunSelectAccountScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class EcoFunSsoInvoker(private val screen: VelvivelEcoFunSelectAccountScreen) : (Pair<String?, String?>) -> Unit {
  override fun invoke(ssoToken: Pair<String?, String?>) {
    if (!ssoToken.second.isNullOrEmpty()) {
      val ecoFunUrl = "https://rewards.example/?sso={token}&inapp=true&locale={language}"
        .replace("{token}", ssoToken.second ?: "")

      val clpUrl = screen.commonInteractor.getClpUrl(ecoFunUrl)
      screen.router.navigate(MainRoute.Webview(clpUrl))
      // Reset the token so it is not consumed twice
      screen.viewModel2.outputs.ssoToken.accept(Pair("", ""))
    }
  }
}
