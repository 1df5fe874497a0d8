/*
 * Takes a possibly null list of CA models and either shows the empty-state layout, or hides it and
 * fills the account-number spinner with one adapter item per account. The spinner gets a dismiss
 * listener in mode 0 and an AccountSelectedListener that holds the same list, so spinner positions
 * line up with list indices. It then reselects the index cached in the view model, which restores
 * an earlier choice.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.common.adapter.AccountListAdapter
import com.belvavex.clp_revamp.modules.fit.models.FITCAListResponse
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen

class AccountListHandler2(private val screen: FITApplicationFormScreen) : (
    List<FITCAListResponse.FITCAListModel.FITCAModel>?
) -> Unit {

    override fun invoke(caList: List<FITCAListResponse.FITCAListModel.FITCAModel>?) {

        fun refreshNoAvailableCaUi() {
            screen.binding.emptyStateLayout.visibility = View.VISIBLE
            screen.binding.moveInLinkExpired.accountLayout.visibility = View.GONE
        }

        // A null list and an empty list both take this branch, and the early return skips all the
        // spinner setup below.
        val accounts = caList?.takeIf({ it.isNotEmpty() }) ?: run {
            refreshNoAvailableCaUi()
            return
        }

        screen.binding.emptyStateLayout.visibility = View.GONE
        screen.binding.moveInLinkExpired.accountLayout.visibility = View.VISIBLE

        val itemList = accounts.map {
            AccountListAdapter.Item(
                it.ca,
                it.address
            )
        }

        // A new adapter is built on every call, so the spinner's previous contents are replaced
        // rather than appended to.
        val adapter = AccountListAdapter(screen.binding.profileForm.spinnerAccountNumber)
        adapter.setItems(itemList)
        screen.binding.profileForm.spinnerAccountNumber.setSpinnerAdapter(adapter)
        screen.binding.profileForm.spinnerAccountNumber.setOnSpinnerOutsideTouchListener(
            SpinnerDismissListener(
                screen,
                0
            )
        )
        screen.binding.profileForm.spinnerAccountNumber.setOnSpinnerItemSelectedListener(
            AccountSelectedListener(
                screen,
                accounts
            )
        )
        // The cached index refers to positions in itemList, which follow the order of accounts.
        screen.binding.profileForm.spinnerAccountNumber.selectItemByIndex(screen.viewModel.cacheData.selectAccountIndex)
    }


}
