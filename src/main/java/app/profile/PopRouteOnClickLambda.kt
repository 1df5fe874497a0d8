/*
 * Each unit event makes the register screen's router navigate back one route with MainRoute.Pop.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopRouteOnClickLambda(val registerViewModel: RegisterAccountViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        registerViewModel.router.navigateTo(MainRoute.Pop())
    }
}
