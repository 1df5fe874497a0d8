/*
 * Builds the PPS token request from a fetched reference id and returns the materialized token
 * call. The id is written into a shared Ref, so any holder of that Ref can read it after this
 * runs.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.GetReferenceIdResponse
import com.belvavex.clp_revamp.modules.services.api.Bodys
import app.rx.RxUtils
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

internal class PpsTokenRequestMapper(
    private val referenceIdRef: Ref.ObjectRef<String>,
    private val amount: String,
    private val customerName: String,
    private val billingAddress: String,
    private val postcode: String,
    private val owner: PpsPaymentViewModel,
) : Function1<GetReferenceIdResponse, Any> {
    override fun invoke(resp: GetReferenceIdResponse): Any {
        // A missing id is stored and sent as an empty string.
        referenceIdRef.element = resp.data?.referenceId ?: ""
        val req = Bodys.PPSRetrieveTokenReq(
            referenceIdRef.element,
            BigDecimal(amount).multiply(BigDecimal(100)).toInt(),
            customerName,
            billingAddress,
            postcode,
            "www.google.com"
        )
        return RxUtils.onIo(owner.clpService.retrievePpsToken(req)).materialize()
    }
}
