/*
 * Opens the child account detail screen, passing the view model's accountNumber and the received
 * string as its two route arguments.
 */
package app.consumption

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ChildAccountNavigator(
    private val savingViewModel: ConsumptionHistoryViewModel
) : (String) -> Unit {
    override fun invoke(view: String) {
        savingViewModel.router.navigateTo(MainRoute.ViewChildAccountDetail(savingViewModel.accountNumber, view))
    }
}
