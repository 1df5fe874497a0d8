/*
 * Runs one of several billing-payment screen actions, chosen by the branch number fixed at
 * construction. Each invocation either pushes data into the screen's adapters and view model, or
 * reads a value back from the screen. The argument's expected type depends on the branch, and a
 * wrong type makes the cast throw. Branches that only act return Unit, while branches 1 and 2
 * return a value to the caller.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel as ChildAccountItemModel
import com.belvavex.clp_revamp.modules.billing.screen.isNewStyle
import com.belvavex.clp_revamp.modules.billing.screen.getLinkedValue
import com.belvavex.clp_revamp.modules.billing.screen.getNickNameValue
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen

class BillingPaymentBranchHandler(
    private val screen: BillingPaymentScreen,
    private val branch: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (branch) {
            0 -> {
                // Branch 0 replaces the click handler's items and refreshes it. Nothing happens if
                // the screen has no click handler.
                @Suppress("UNCHECKED_CAST")
                val items = arg as List<ChildAccountItemModel>
                screen.clickHandler?.let { handler ->
                    handler.isNewStyle = screen.featureToggles.isNewStyle
                    handler.items = items
                    handler.notifyDataSetChanged()
                }
                Unit
            }

            1 -> {
                // returns the current search query
                screen.searchQuery
            }

            2 -> {
                // returns the linked and nickname values as a Pair of strings
                run {
                    // For example, this yields a Pair whose first value is the linked toggle value
                    // and whose second is the nickname toggle value.
                    val showLinked = screen.featureToggles.getLinkedValue()
                    val hasNickName = screen.featureToggles.getNickNameValue()
                    Pair(showLinked, hasNickName)
                }
            }

            3 -> {
                // reloads the view model data for the current page
                arg as List<*>
                run {
                    // Both loads use the same current page and dispose bag, so their subscriptions
                    // end together with the screen's bag.
                    screen.viewModel.loadSummaryPage(screen.currentPage, screen.disposeBag)
                    screen.viewModel.loadBillBreakdown(screen.currentPage, screen.disposeBag)
                }
                Unit
            }

            4 -> {
                // page changed: submit that page's items
                arg as Int
                screen.accountAdapter?.let { adapter ->
                    adapter.submitItems(
                        screen.viewModel.getPagedList(arg),
                        screen.featureToggles.isNewStyle
                    )
                }
                Unit
            }

            else -> {
                // showGroupBill setter: Boolean
                screen.showGroupBill = arg as Boolean
                Unit
            }
        }
    }
}
