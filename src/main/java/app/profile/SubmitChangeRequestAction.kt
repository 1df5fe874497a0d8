/*
 * Maps each incoming string to an outstanding-balance request for one CA number and returns its
 * result as Notification items. Because of materialize, an API error arrives as an onError
 * notification instead of ending the caller's stream.
 */
package app.profile

import app.rx.applySchedulers as handleApiErrors
import io.reactivex.Observable
import io.reactivex.Notification
import api.ApiService
import com.belvavex.clp_revamp.modules.billing.models.BillingOutstandingBalanceInfoWithCaResponse
import kotlin.jvm.internal.Ref

/**
 * Type, status and group flag are read from their Ref holders on each call, so later changes to a
 * holder's element reach later requests.
 */
class SubmitChangeRequestAction(
    private val owner: EbillingViewModel,
    private val caNumber: String,
    private val firstValueRef: Ref.ObjectRef<String?>,
    private val secondValueRef: Ref.ObjectRef<String?>,
    private val flagRef: Ref.BooleanRef,
    private val thirdValue: String
) : (String) -> Observable<Notification<BillingOutstandingBalanceInfoWithCaResponse>> {
    /**
     * Wraps the plain values in new Ref holders that nothing else refers to, so those values stay
     * fixed.
     */
    constructor(owner: EbillingViewModel, caNumber: String, type: String, status: String, isGroup: Boolean, userType: String) :
        this(owner, caNumber, Ref.ObjectRef<String?>().apply { element = type }, Ref.ObjectRef<String?>().apply { element = status },
            Ref.BooleanRef().apply { element = isGroup }, userType)

    /**
     * The incoming string is ignored. A null type or status is sent as an empty string, and
     * viewBill is always false.
     */
    override fun invoke(it: String): Observable<Notification<BillingOutstandingBalanceInfoWithCaResponse>> = owner.apiServiceV2.submitAccountChange(
        caNumber,
        firstValueRef.element,
        secondValueRef.element,
        flagRef.element,
        thirdValue,
        false
    ).handleApiErrors()
        .materialize()
}

// The balance request that carries the first bill date (type, status, group flag, user type; no bill view).
private fun ApiService.submitAccountChange(ca: String, type: String?, status: String?, isGroup: Boolean, userType: String, viewBill: Boolean) =
    getOutstandingBalanceInfo(ca, type.orEmpty(), status.orEmpty(), isGroup, userType, viewBill)
