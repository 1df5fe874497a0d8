/*
 * Handles the application-info edit click by storing APPLICATION in the shared eeusAppState and
 * then popping the current route.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationEnum
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class GoToApplicationHandler(
    private val viewModel: EEUSApplicationViewModel
) : (Unit) -> Unit {

    override fun invoke(input: Unit) {
        viewModel.userInfoService.eeusAppState = EEUSApplicationEnum.APPLICATION
        viewModel.router.navigateTo(MainRoute.Pop())
    }
}
