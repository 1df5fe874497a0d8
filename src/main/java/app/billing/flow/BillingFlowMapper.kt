package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse
import io.reactivex.Observable

/**
 * Request steps of the billing landing (BillingAccountListLoader): kinds 2 and 4 load the account list of a single- or
 * multi-account user (the multi-account list asks for the BP-verified accounts).
 */
class BillingFlowMapper(private val viewModel: BillingSummaryViewModel, private val kind: Int) : (Any?) -> Observable<BillingAccountListResponse> {
    override fun invoke(value: Any?): Observable<BillingAccountListResponse> =
        RxUtils.applySchedulers(viewModel.clpService.getBillingAccountList(kind == 4))
}

/** loadSummaryPage's step after the page request: the page's summary response goes on to the merger as it is. */
fun BillingFlowMapper(viewModel: BillingSummaryViewModel): (BillingSummaryResponse) -> Observable<BillingSummaryResponse> =
    { response -> Observable.just(response) }

/** The summary page's second fallback: a failure becomes the default (ServiceError) response. */
typealias SummaryFlatMapFallback = SummaryErrorFallback
