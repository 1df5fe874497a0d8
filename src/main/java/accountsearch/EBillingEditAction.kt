/*
 * Navigates the view model's router to the e-billing edit route with the given string and the
 * NOTIFICATION entrance type.
 */
package accountsearch

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType

class EBillingEditAction(
    private val viewModel: NotificationSettingsViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.router.navigate(MainRoute.EBillingEdit(p1, EBillingEntranceType.NOTIFICATION))
    }
}
