/*
 * Opens the primary email edit route on the view model's router, passing the triple's account,
 * flag and string in that order, unchanged.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class EditPrimaryEmailAction(
    private val viewModel: NotificationSettingsViewModel
) : (Triple<CasItem, Boolean, String>) -> Unit {
    override fun invoke(it: Triple<CasItem, Boolean, String>) {
        viewModel.router.navigate(
            MainRoute.EditPrimaryEmail(
                it.first,
                it.second,
                it.third
            )
        )
    }
}
