/*
 * Ignores its input and pops the current screen through the router.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class RegisterPopLambda(
    private val viewModel: RegisterAccountViewModel2
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        viewModel.router.navigateTo(MainRoute.Pop())
    }
}
