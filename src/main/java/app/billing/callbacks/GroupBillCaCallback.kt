/*
 * Responds to a child account pick on the input screen: a non-empty account number starts a fetch
 * through the view model, tied to the screen's dispose bag.
 */
package app.billing.callbacks

import billing.callbacks.ChildAccountCallback
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen

class GroupBillCaCallback(
    private val screen: GroupBillInputScreen,
    private val type: Int
) : ChildAccountCallback {
    override fun onCaSelected(ca: String) {
        // Types 0, 2 and any other value behave alike; only type 1 leaves the existing account
        // info in place when the number is empty.
        when (type) {
            0 -> {
                if (ca.isNotEmpty()) {
                    screen.viewModel.fetchAccount(ca, screen.disposeBag)
                } else {
                    screen.clearAccountInfo()
                }
            }
            1 -> if (ca.isNotEmpty()) screen.viewModel.fetchAccount(ca, screen.disposeBag)
            2 -> {
                if (ca.isNotEmpty()) {
                    screen.viewModel.fetchAccount(ca, screen.disposeBag)
                } else {
                    screen.clearAccountInfo()
                }
            }
            else -> {
                if (ca.isNotEmpty()) {
                    screen.viewModel.fetchAccount(ca, screen.disposeBag)
                } else {
                    screen.clearAccountInfo()
                }
            }
        }
    }
}
