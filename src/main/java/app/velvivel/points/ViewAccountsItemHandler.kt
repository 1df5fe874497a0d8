/*
 * Handles a tapped account. A linked account, or an unlinked one whose status is exactly Moveout,
 * fetches an e-shop SSO token for its account number. Any other unlinked account opens the points
 * register screen.
 */
package app.velvivel.points

import com.belvavex.clp_revamp.modules.velvivel.screen.VelvivelViewAccountsScreen
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ViewAccountsItemHandler(private val screen: VelvivelViewAccountsScreen) : (MyServicesCaDataItem) -> Unit {
  override fun invoke(item: MyServicesCaDataItem) {
    if (item.labelType == "unlink") {
      if (item.status == "Moveout") {
        screen.viewModel.value.fetchSsoToken(screen.disposeBag, "DISCOVER_VELVIVEL_ESHOP", item.caNo, "")
      } else {
        screen.router.navigate(MainRoute.VelvivelPointsRegister())
      }
    } else {
      screen.viewModel.value.fetchSsoToken(screen.disposeBag, "DISCOVER_VELVIVEL_ESHOP", item.caNo, "")
    }
  }
}
