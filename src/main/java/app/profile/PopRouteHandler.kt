/*
 * On each unit signal, asks the view model's router to pop the current route.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class PopRouteHandler(
    private val viewModel: ThirdPartyAuthViewModel,
) : Function1<Unit, Unit> {
    public override fun invoke(p1: Unit) {
        viewModel.router.navigate(MainRoute.Pop())
    }
}
