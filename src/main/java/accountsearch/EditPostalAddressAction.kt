/*
 * Navigates the view model's router to the postal address edit route for the given account.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class EditPostalAddressAction(private val viewModel: NotificationSettingsViewModel) : (CasItem) -> Unit {
    override fun invoke(p1: CasItem) {
        viewModel.router.navigate(MainRoute.EditPostalAddress(p1))
    }
}
