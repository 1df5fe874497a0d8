/*
 * Navigates to the TerminateGroupBill route with the host's current group bill model.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class TerminateGroupBillHandler(val host: GroupBillViewModel) : (String) -> Unit {
    override fun invoke(billId: String) {
        val groupBillModel = host.output.groupBill.model.get()
            ?: GroupBillInfoModel(billId, "", "", "", "", "", "", "", "", "", "", "0")
        host.router.navigate(MainRoute.TerminateGroupBill(groupBillModel))
    }
}
