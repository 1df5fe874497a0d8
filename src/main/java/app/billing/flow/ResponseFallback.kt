/*
 * Returns the captured BillingAccountListResponse for any Throwable, discarding the error, which
 * makes it usable to map an error to a fixed value.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse

class ResponseFallback(val response: BillingAccountListResponse) : (Throwable) -> BillingAccountListResponse {
    override fun invoke(it: Throwable): BillingAccountListResponse = this.response
}
