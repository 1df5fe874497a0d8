/*
 * Turns any error into the stored BillingAccountListResponse, so a failed stream still yields a
 * list response. Every kind, including unknown ones, returns that same response and ignores the
 * throwable.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse

class ErrorFallbackProvider(private val response: BillingAccountListResponse, private val kind: Int) : (Throwable) -> BillingAccountListResponse {
    override fun invoke(t: Throwable): BillingAccountListResponse {
        when (kind) {
            0 -> return response
            1 -> return response
            2 -> return response
            3 -> return response
            4 -> return response
            5 -> return response
            else -> return response
        }
    }
}
