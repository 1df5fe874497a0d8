package app.consumption.bindings

import app.consumption.ConsumptionViewModel
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.consumption.screens.ConsumptionContractLandingScreen

/**
 * The accounts loaded for the contract landing screen: they fill the account list, and the account of
 * the screen's CA (else the first) becomes the selected one, which loads its contracts.
 */
class LoadContractsAction(
    private val kind: Int,
    private val viewModel: ConsumptionViewModel,
    private val caNumber: String
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val accounts = value as List<BillingAccountModel>
        viewModel.output.accountList.accept(accounts)
        val index = accounts.indexOfFirst { it.ca == caNumber }.takeIf { it >= 0 } ?: 0
        viewModel.cacheData.selectAccountIndex = index
        accounts.getOrNull(index)?.let { viewModel.output.selectedAccount.accept(Pair(it, false)) }
    }
}

/**
 * Kind 0: the contract list was updated (true) - the list or its empty label is shown again.
 * Kind 1: an error message - the list is cleared and the empty label shown.
 */
class ContractLandingEventHandler(
    private val screen: ConsumptionContractLandingScreen,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            if (value == true) screen.updateEmptyState()
        } else {
            screen.contracts = emptyList()
            screen.updateEmptyState()
        }
    }
}
