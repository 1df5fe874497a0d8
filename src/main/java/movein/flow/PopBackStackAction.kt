/*
 * Each invocation pops the current route through the account view model's router.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopBackStackAction(
  val viewModel: AccountViewModel
) : Function1<Unit, Unit> {
  override fun invoke(p1: Unit) {
    viewModel.router.navigateTo(MainRoute.Pop())
  }
}
