/*
 * Handles the detail screen's SSO pair, with the action id first and the token second; an empty
 * token does nothing. The visit-store id opens the shop through openClpLogin in-app. Any other id
 * opens the partner login URL with the token filled in. Both branches then reset the pair to empty
 * strings.
 */
package app.velvivel.points

import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen

class PointsDetailActionHandler(private val screen: VelvivelPointsDetailScreen) : (Pair<String, String>) -> Unit {
  override fun invoke(value: Pair<String, String>) {
    if (value.second.toNonNull().isNotEmpty()) {
      // shouldInApp is either true or null, never false, so the null check alone picks the branch.
      val shouldInApp = if (value.first == "VELVIVEL_POINTS_DETAIL_VISIT_STORE") true else null
      if (shouldInApp != null) {
        screen.openClpLogin(value.second.toNonNull(), "https://www.shop.example/{language}/?inapp=true", true)
        screen.viewModel.outputs.ssoToken.accept(Pair("", ""))
      } else {
        screen.openUrl(screen.commonInteractor.value.getClpUrl("https://www.shop.example/{language}/partner/login?token={token}&target=&from=partner_app&type=app&locale={language}&utype={utype}&inapp=true&lang={short_language}&fromPartnerLinkage=true&redirect_uri=https://www.shop.example/{language}/customer/account/".replace("{token}", value.second.toNonNull())))
        screen.viewModel.outputs.ssoToken.accept(Pair("", ""))
      }
    }
  }
}
