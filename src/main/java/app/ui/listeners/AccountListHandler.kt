/*
 * Takes a loaded account list for the account-selection screen, shows at most its first five in
 * the screen's adapter and reports those same items through onAccountsLoaded. The mode fixed at
 * construction picks the branch: mode 0 also updates the account indicator once the screen is
 * loaded, and any other mode only fills the list.
 */
package app.ui.listeners

import android.view.View
import com.belvavex.clp_revamp.modules.discover.models.CasItem as BillingAccountModel
import com.belvavex.clp_revamp.modules.fit.screens.updateCount
import com.belvavex.clp_revamp.modules.fit.screens.SelectYourAccountScreen
import kotlin.jvm.internal.Lambda

class AccountListHandler(
    val screen: SelectYourAccountScreen,
    val mode: Int,
) : Lambda<Unit>(1), (List<BillingAccountModel>) -> Unit {

    override fun invoke(list: List<BillingAccountModel>) {
        when (mode) {
            0 -> {
                // An empty list changes nothing: the adapter keeps its old items and the indicator
                // is left alone.
                if (list.isNotEmpty()) {
                    if (list.isNotEmpty()) {
                        screen.viewModel
                        // At most five accounts are shown.
                        val shownList = if (list.size > 5) list.subList(0, 5) else list
                        val adapter = screen.adapter
                        adapter.items = shownList
                        adapter.notifyDataSetChanged()
                        screen.onAccountsLoaded(shownList)
                    }
                    if (screen.loaded) {
                        // Uses the full list size, not the trimmed one, so 4 accounts hide the
                        // indicator and 5 or more show it.
                        screen.binding.accountIndicator.visibility = if (list.size < 5) View.GONE else View.VISIBLE
                        screen.binding.accountIndicator.setNumberTipShowCount(5)
                        // Passes the untrimmed count, so 8 accounts reach the indicator as 8 while
                        // only 5 rows are listed.
                        screen.binding.accountIndicator.updateCount(list.size, true)
                    }
                }
            }
            else -> {
                if (list.isNotEmpty() && list.isNotEmpty()) {
                    screen.viewModel
                    val shownList = if (list.size > 5) list.subList(0, 5) else list
                    val adapter = screen.adapter
                    adapter.items = shownList
                    adapter.notifyDataSetChanged()
                    screen.onAccountsLoaded(shownList)
                }
            }
        }
    }
}
