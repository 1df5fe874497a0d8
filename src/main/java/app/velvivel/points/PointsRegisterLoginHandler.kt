/*
 * Given a non-empty second value, opens the landing URL through openLink, with that value passed
 * beside the URL, which still holds its {token} placeholder. It then resets the pair.
 */
package app.velvivel.points

import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsRegisterScreen

class PointsRegisterLoginHandler(private val screen: VelvivelPointsRegisterScreen) : (Pair<String, String>) -> Unit {
  override fun invoke(value: Pair<String, String>) {
    if (value.second.toNonNull().isNotEmpty()) {
      screen.openLink("https://www.utility.example/services/{language}/SSO/shop-build-landing?token={token}&fromPartnerApp=true&loginPurpose=AppShopLinkageB", value.second.toNonNull())
      screen.viewModel.value.outputs.ssoToken.accept(Pair("", ""))
    }
  }
}
