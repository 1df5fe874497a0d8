package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingBreakdownResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.billing.models.BillingTagInfoModel
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable

// The steps of BillingSummaryViewModel.loadBillBreakdown: one breakdown request per row of the page, then the
// amended / estimated tags put onto the page's rows.

/** The breakdown of one bill (printDoc) of the account (ca); scheduled by the caller. */
class NullSubscribeHandler(private val printDoc: String, private val ca: String, private val owner: BillingSummaryViewModel) :
    (Unit) -> Observable<BillingBreakdownResponse> {
    override fun invoke(p1: Unit): Observable<BillingBreakdownResponse> =
        owner.clpService.getBillBreakdown(Bodys.GetBillBreakdownReq(printDoc, ca))
}

/** The account's breakdown response, passed on as it is. */
class ApiResponseCastMapper(private val ca: String) : (BillingBreakdownResponse) -> Observable<BillingBreakdownResponse> {
    override fun invoke(response: BillingBreakdownResponse): Observable<BillingBreakdownResponse> = Observable.just(response)
}

/** A failed breakdown request becomes the default (ServiceError) response, so the page still completes. */
class SubscriptionFallbackLambda(private val response: BillingBreakdownResponse) : (Throwable) -> BillingBreakdownResponse {
    override fun invoke(error: Throwable): BillingBreakdownResponse = response
}

/** The page's tags: each row of the page takes its account's amended / estimated status, which counts as loaded. */
class PaginatedAccountMapLambda(private val rows: List<BillingSummaryCAModel>) : (List<*>) -> Unit {
    override fun invoke(tags: List<*>) {
        for (tag in tags.filterIsInstance<BillingTagInfoModel>()) {
            rows.filter { it.ca == tag.ca }.forEach { row ->
                row.amendedStatus = tag.amended
                row.estimatedStatus = tag.estimated
                row.isLoadAmendedStatus = true
                row.isLoadEstimatedStatus = true
            }
        }
    }
}
