/*
 * Opens the manage-accounts screen through navigateTo whenever a contract account model arrives,
 * without using the model's contents.
 */
package app.profile

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.ContractAccountsBaseApiModel

class ManageAccountsNavigator (private val viewModel: AccountManageViewModel) :
    (ContractAccountsBaseApiModel) -> Unit {
    override fun invoke(model: ContractAccountsBaseApiModel) {
        viewModel.router.navigateTo(MainRoute.ManageAccounts())
    }

}
