/*
 * Opens the bill language edit route on the view model's router, passing the triple's account,
 * string and flag in that order, unchanged.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class EditBillLanguageAction(
    private val viewModel: NotificationSettingsViewModel
) : (Triple<CasItem, String, Boolean>) -> Unit {
    override fun invoke(it: Triple<CasItem, String, Boolean>) {
        viewModel.router.navigate(
            MainRoute.EditBillLanguage(
                it.first,
                it.second,
                it.third
            )
        )
    }
}
