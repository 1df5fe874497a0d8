/*
 * Given a non-empty token in second, opens the link in third through openClpLogin, in-app only for
 * the visit-store id, then resets the triple to empty strings.
 */
package app.velvivel.points

import com.belvavex.clp_revamp.modules.common.toNonNull
import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelPointsDetailScreen

class PointsDetailTripleHandler(private val screen: VelvivelPointsDetailScreen) : (Triple<String, String, String>) -> Unit {
  override fun invoke(value: Triple<String, String, String>) {
    if (value.second.toNonNull().isNotEmpty()) {
      screen.openClpLogin(value.second.toNonNull(), value.third.toNonNull(), value.first == "VELVIVEL_POINTS_DETAIL_VISIT_STORE")
      screen.viewModel.outputs.ssoTokenWithLink.accept(Triple("", "", ""))
    }
  }
}
