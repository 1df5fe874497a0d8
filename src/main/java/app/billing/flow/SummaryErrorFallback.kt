package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryResponse

// Falls back to the given response when the request fails
class SummaryErrorFallback(private val response: BillingSummaryResponse, private val kind: Int) :
    Function1<Throwable, BillingSummaryResponse> {
    constructor(response: BillingSummaryResponse) : this(response, 0)

    override fun invoke(error: Throwable): BillingSummaryResponse {
        // Any error is replaced by the supplied response, so the stream continues instead of
        // terminating.
        return when (kind) {
            0 -> response
            else -> response
        }
    }
}
