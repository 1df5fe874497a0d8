/*
 * Pops the current screen by sending a Pop route to the BackRootRouter's router.
 */
package app.moveout

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class PopRouteAction(val owner: BackRootRouter) : (Unit) -> Unit {
  override fun invoke(value: Unit) {

    val pop = MainRoute.Pop()
      owner.router.navigateTo(pop)
  }
}
