/*
 * Given a non-empty token in the pair's second value, fills it into the partner login URL, passes
 * that through getClpUrl, opens the result and then resets the pair.
 */
package app.velvivel.points

import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelViewAccountsScreen

class ViewAccountsLoginHandler(private val screen: VelvivelViewAccountsScreen) : (Pair<String, String>) -> Unit {
  override fun invoke(value: Pair<String, String>) {
    if (value.second.toNonNull().isNotEmpty()) {
      val clpIdUri = "https://www.shop.example/{language}/partner/login?token={token}&target=&from=partner_app&type=app&locale={language}&utype={utype}&inapp=true&lang={short_language}&fromPartnerLinkage=true&redirect_uri=https://www.shop.example/{language}/customer/account/"
      // Only {token} is replaced here; {language}, {utype} and {short_language} stay in the string
      // handed to getClpUrl.
      val clpUrl = clpIdUri.replace("{token}", value.second.toNonNull())
      screen.openUrl(screen.commonInteractor.value.getClpUrl(clpUrl))
      screen.viewModel.value.outputs.ssoToken.accept(Pair("", ""))
    }
  }
}
