/*
 * Ignores its Unit argument and sends a Pop route to the view model's router.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PopRouteAction(
    private val viewModel: NotificationSettingsViewModel
) : (Unit) -> Unit {
    override fun invoke(u: Unit) {
        viewModel.router.navigate(MainRoute.Pop())
    }
}
