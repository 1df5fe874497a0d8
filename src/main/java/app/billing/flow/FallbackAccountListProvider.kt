package app.billing.flow

/**
 * Error fallback that ignores the throwable and always returns the response given at construction,
 * so a failure turns into that stored list.
 */
internal class FallbackAccountListProvider(
    private val response: com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse,
) : (Throwable) -> com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse {

    override fun invoke(throwable: Throwable): com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse {
        return response
    }
}
