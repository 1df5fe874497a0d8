/*
 * Forwards the error of a materialized group-bill notification to the owner's errors relay and
 * ignores value and completion notifications.
 */
package app.billing.flow

import app.billing.flow.GroupBillTuple as QuadTuple
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoResponse
import io.reactivex.Notification

class ErrorMessageHandler2(val owner: GroupBillViewModel) : (Notification<QuadTuple<GroupBillInfoResponse, List<QuadTuple<String, String, Int, String?>>, List<QuadTuple<String, String, String, String>>, List<QuadTuple<String, String, Int, ArrayList<QuadTuple<String, String, String, String>>>>>>) -> Unit {
    override fun invoke(value: Notification<QuadTuple<GroupBillInfoResponse, List<QuadTuple<String, String, Int, String?>>, List<QuadTuple<String, String, String, String>>, List<QuadTuple<String, String, Int, ArrayList<QuadTuple<String, String, String, String>>>>>>) {
        // error is null for onNext and onComplete notifications, so only onError ones reach the
        // relay, and the tuple payload is never read here.
        value.error?.let {
            this.owner.output.errors.accept(it)
        }
    }
}
