/*
 * Maps values in billing Rx chains through one Function1 whose branch is fixed by the kind passed
 * at construction. The companion holds one shared instance per kind, so a caller picks a behaviour
 * by choosing a constant.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.billing.models.BillingBreakdownResponse
import com.belvavex.clp_revamp.modules.billing.models.BillingTagInfoModel
import com.belvavex.clp_revamp.modules.billing.models.CheckViewBillingDetailResponse
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.profile.models.EBillingCheckEmailResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class BillingErrorMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Kind 0 and every kind from 3 up ignore the input; kinds 1 and 2 cast it, so input of
        // another type throws ClassCastException.
        return when (kind) {
            0 -> CheckViewBillingDetailResponse()
            1 -> (input as Observable<*>).subscribeOn(Schedulers.io())
            2 -> {
                val result = ArrayList<BillingTagInfoModel>()
                // Only items with code 200 and non-null data become tags: [{200, data}, {500,
                // data}, {200, null}] yields one tag, and an empty list yields Observable.just of
                // an empty list.
                for (item in input as List<BillingBreakdownResponse>) {
                    if (item.code == 200) {
                        val d = item.data
                        if (d != null) {
                            result.add(BillingTagInfoModel(d.ca.toString(), d.amended, d.estimated))
                        }
                    }
                }
                return Observable.just(result)
            }
            else -> EBillingCheckEmailResponse(ErrorCode.ServiceError.code.toInt(), null)
        }
    }

    companion object {
        val DETAIL_ERROR_MAPPER: (Any?) -> Any? = BillingErrorMapper(0)
        val SUBSCRIBE_IO: (Any?) -> Any? = BillingErrorMapper(1)
        val BREAKDOWN_TAGS: (Any?) -> Any? = BillingErrorMapper(2)
        val EMAIL_CHECK_ERROR: (Any?) -> Any? = BillingErrorMapper(3)
        /** Kind 0 as the payment landing's deep link reads it: a failed bill-detail request becomes an empty detail response. */
        @JvmField
        val INSTANCE = BillingErrorMapper(0)
    }
}
