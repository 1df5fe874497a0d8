/*
 * Turns a pair of strings into a group-bill-button check request and returns its outcome as a
 * stream of notifications.
 */
package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.profile.models.CheckGroupBillButtonByCaResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys.GroupBillButtonReq
import io.reactivex.Notification
import io.reactivex.Observable

class GroupBillButtonRequestMapper(private val parent: BillingSummaryViewModel) : (Pair<String, String>) -> Observable<Notification<CheckGroupBillButtonByCaResponse>> {
    override fun invoke(pair: Pair<String, String>): Observable<Notification<CheckGroupBillButtonByCaResponse>> {
        // The pair's first and second go into GroupBillButtonReq in that order, and materialize
        // turns a failed call into an onError item rather than a terminating error.
        return RxUtils.applySchedulers(
            parent.clpService.checkGroupBillButton(
                GroupBillButtonReq(
                    pair.first,
                    pair.second
                )
            )
        ).materialize()
    }
}
