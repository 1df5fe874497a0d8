/*
 * Ignores its input and routes to the home screen.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class NavigateHomeLambda(
    private val viewModel: BackToHomeInteractor
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        viewModel.router.navigateTo(MainRoute.Home())
    }
}
