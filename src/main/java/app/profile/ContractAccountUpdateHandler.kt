/*
 * Applies a new display name to the matching entries of the cached secondary contract accounts on
 * the view model's user info service.
 */
package app.profile

import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult
import com.belvavex.clp_revamp.modules.profile.models.ContractAccountsBaseApiModel

class ContractAccountUpdateHandler(
    private val viewModel: AccountManageViewModel
) : (ContractAccountsBaseApiModel) -> Unit {

    override fun invoke(model: ContractAccountsBaseApiModel) {
        val userInfoService = viewModel.userInfoService
        val contractAccount = model.contractAccount
        val displayName = model.displayName
        // Apply the new display name to the matching secondary account
        userInfoService.secondaryContractAccounts =
            userInfoService.secondaryContractAccounts?.map { result: SecondaryContractAccountResult ->
                if (result.secondaryContractAccount == contractAccount) {
                    // Entries are mutated in place and map keeps the same objects, so every entry
                    // with the matching account is renamed. A null list stays null, and with no
                    // match the entries remain unchanged in a newly built list.
                    result.displayName = displayName
                }
                result
            }
    }
}
