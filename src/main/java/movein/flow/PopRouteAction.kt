/*
 * Navigates back one route through the account view model's router on each invocation.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopRouteAction(
  val viewModel: AccountViewModel
) : Function1<Unit, Unit> {
  override fun invoke(p1: Unit) {
    viewModel.router.navigateTo(MainRoute.Pop())
  }
}
