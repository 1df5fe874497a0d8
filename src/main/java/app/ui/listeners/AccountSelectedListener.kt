/*
 * Reacts to a new account-spinner choice by pushing the matching CA model to the account view
 * model, caching its index for later reselection, and showing its CA number in a text view.
 */
package app.ui.listeners

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.adapter.AccountListAdapter
import com.belvavex.clp_revamp.modules.fit.models.FITCAListResponse
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class AccountSelectedListener(
    private val screen: FITApplicationFormScreen,
    private val accounts: List<FITCAListResponse.FITCAListModel.FITCAModel>
) :
    (
    Int, AccountListAdapter.Item?,
    Int, AccountListAdapter.Item
) -> Unit {

    override fun invoke(
        oldIndex: Int, oldItem: AccountListAdapter.Item?,
        newIndex: Int, item: AccountListAdapter.Item
    ) {
        // newIndex maps straight into the list the spinner items were built from, so spinner
        // position 2 means accounts[2].
        screen.viewModel.accountViewModel.accountSelected.accept(accounts[newIndex])
        screen.viewModel.cacheData.selectAccountIndex = newIndex
        screen.setCaText(R.id.cTextView_708, item.ca)
    }
}
