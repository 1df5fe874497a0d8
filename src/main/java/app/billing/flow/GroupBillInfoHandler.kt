/*
 * Spreads a four-part group-bill tuple across the owner's output relays: info response data,
 * files, management reports and child accounts.
 */
package app.billing.flow

import app.billing.flow.GroupBillTuple as QuadTuple
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoResponse

class GroupBillInfoHandler (private val owner: GroupBillViewModel) : (QuadTuple<GroupBillInfoResponse, List<QuadTuple<String, String, Int, String?>>, List<QuadTuple<String, String, String, String>>, List<QuadTuple<String, String, Int, ArrayList<QuadTuple<String, String, String, String>>>>>) -> Unit {
    override fun invoke(value: QuadTuple<GroupBillInfoResponse, List<QuadTuple<String, String, Int, String?>>, List<QuadTuple<String, String, String, String>>, List<QuadTuple<String, String, Int, ArrayList<QuadTuple<String, String, String, String>>>>>) {
        // Only the info data is null-checked, so the three lists are emitted even when the data is
        // null, and a screen may get lists without header info.
        value.first.data?.let {
            owner.output.groupBillInfo.accept(it)
        }
        owner.output.filesDataSource.accept(value.second)
        owner.output.mgtReportDataSource.accept(value.third)
        owner.output.groupChildAccountDataSource.accept(value.fourth)

    }
}
