/*
 * Emits on the settings popRelay before popping the route, so popRelay observers are notified
 * before navigation happens.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class SettingsPopRouteLambda(val viewModel: SettingsViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.state.popRelay.accept(Unit)
        viewModel.router.navigateTo(MainRoute.Pop())
    }
}
