/*
 * Runs one of several view-child-account screen actions, chosen by the branch number fixed at
 * construction. Branch 0 shows the account list or a no-result label. Branch 1 toggles the search
 * area, and branch 2 sets up the page control from a total count. The remaining branch resets to
 * page 1, marks the screen as loading and returns a search request for the caller to send. Branch
 * 2 relies on that reset, because it acts only while page is 1 and isLoading is true.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.models.ChildAccountItemModel
import com.belvavex.clp_revamp.modules.billing.screen.ViewChildAccountScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys.SearchChildAccountListReq

/**
 * Callback for ViewChildAccountScreen.
 * Handles: data updates, search visibility, pagination update, and reload trigger.
 */
class ViewChildAccountBranchHandler(
    private val screen: ViewChildAccountScreen,
    private val branch: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (branch) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = arg as List<ChildAccountItemModel>
                screen.adapter?.let { adapter ->
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
                // The no-result label and the list are always in opposite states: an empty list
                // shows the label and hides the list, with 0 meaning visible and 8 meaning gone.
                screen.binding.tvNoResult.setVisibility(if (items.isEmpty()) 0 else 8)
                screen.binding.billingAcctListRv.setVisibility(if (items.isNotEmpty()) 0 else 8)
            }

            1 -> {
                val shouldShow = arg as Boolean
                screen.binding.searchCl.setVisibility(if (shouldShow) 0 else 8)
            }

            2 -> {
                val count = arg as Int
                // Only the first count after a reload is used. Clearing isLoading makes later
                // counts do nothing until the else branch sets the flag again.
                if (screen.page == 1 && screen.isLoading) {
                    screen.isLoading = false
                    // The pager is hidden for five or fewer results. For example, a count of 5
                    // hides it and a count of 6 shows it.
                    screen.binding.pageControlLL.setVisibility(if (count <= 5) 8 else 0)
                    screen.binding.leadingIcon.let { view ->
                        view.setNumberTipShowCount(5)
                        view.setTotalCount(count, true)
                    }
                }
                Unit
            }

            else -> {
                // reload from page 1; the Unit argument is ignored
                screen.page = 1
                screen.isLoading = true
                screen.hideKeyboard()
                // The request carries the account number, the page, the page size and the text
                // currently in menuIcon, which serves as the search term.
                SearchChildAccountListReq(
                    screen.caNumber,
                    screen.page,
                    screen.pageSize,
                    screen.binding.menuIcon.text.toString()
                )
            }
        }
    }
}
