/*
 * Maps a billing-account list result to a sorting request on owner.clpService, and falls back to
 * the stored response when the result is not a non-empty 200. Kind 0 sorts the whole list as it
 * is. Any other kind moves the first group account to the front, caches the list in
 * owner.billingAccounts and sorts it in chunks of five.
 */
package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse
import io.reactivex.Observable

class BillingAccountListMapper2(private val response: BillingAccountListResponse, private val owner: BillingViewModel2, private val kind: Int) : (BillingAccountListResponse) -> Observable<BillingAccountListResponse> {
    override fun invoke(result: BillingAccountListResponse): Observable<BillingAccountListResponse> {
        when (kind) {
            0 -> {
                if (result.code != null && result.code == 200 && result.data != null && result.data.caList != null && !result.data.caList.isEmpty()) {
                    return RxUtils.applySchedulers(owner.clpService.sortBillingAccountList(result.data.caList))
                }
                return Observable.just(response)
            }
            else -> {
                if (result.code != null && result.code == 200 && result.data != null && result.data.caList != null && !result.data.caList.isEmpty()) {
                    var i = -1

                    for ((index, value) in result.data.caList.withIndex()) {
                        if(value.isGroup == true) {
                            i = index
                            break
                        }
                    }
                    // Move the first group account to the front of the list
                    if (i > 0) {
                        // i stays -1 when no account is a group and is 0 when the group account is
                        // already first; both skip the move.
                        val e = (result.data.caList as MutableList).removeAt(i)
                        (result.data.caList as MutableList).add(0, e)
                    }
                    owner.billingAccounts.clear()
                    owner.billingAccounts.addAll(result.data.caList)
                    // For example, 12 accounts become chunks of 5, 5 and 2.
                    val groups = result.data.caList?.chunked(5)?.toMutableList() ?: arrayListOf()
                    return RxUtils.applySchedulers(owner.clpService.sortGroupBillAccountList(groups))
                }
                return Observable.just(response)
            }
        }
    }
}
