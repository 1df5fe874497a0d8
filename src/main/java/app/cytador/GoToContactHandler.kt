/*
 * Handles the contact-details edit click by storing CONTACT in the shared eeusAppState and then
 * popping the current route.
 */
package app.cytador

import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationEnum
import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class GoToContactHandler(
    private val viewModel: EEUSApplicationViewModel
) : (Unit) -> Unit {

    override fun invoke(input: Unit) {
        viewModel.userInfoService.eeusAppState = EEUSApplicationEnum.CONTACT
        viewModel.router.navigateTo(MainRoute.Pop())
    }
}
