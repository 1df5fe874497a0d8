package app.billing.callbacks

import billing.callbacks.ChildAccountCallback
import com.belvavex.clp_revamp.modules.billing.screen.GroupBillInputScreen

/** The prefilled account rows of GroupBillInputScreen: an edited row is checked as GroupBillCaCallback kind 1 does. */
class GroupBillAccountListCallback(
    private val kind: Int,
    private val accounts: List<String>,
    private val screen: GroupBillInputScreen,
) : ChildAccountCallback {
    override fun onCaSelected(ca: String) = GroupBillCaCallback(screen, 1).onCaSelected(ca)
}
