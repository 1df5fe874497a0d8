/*
 * Turns a billing account list response into an Observable. A response with code 200 and a
 * non-empty caList triggers fetchCaDetails for those accounts. Every other case emits the response
 * stored at construction once.
 */
package app.billing.flow

import app.rxutils.asObservable

internal class CaListFetcher(
    private val response: com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse,
    private val repository: AccountListPresenter,
) : (com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse) -> io.reactivex.Observable<Any> {

    override fun invoke(response: com.belvavex.clp_revamp.modules.billing.models.BillingAccountListResponse): io.reactivex.Observable<Any> {
        // The fallback branches emit the constructor's response (this.response), not the invoke
        // parameter.
        return if (response.code == 200 && response.data != null) {
            val caList = response.data!!.caList
            // A null or empty caList falls back just like a non-200 code or null data.
            if (caList == null || caList.isEmpty()) {
                io.reactivex.Observable.just(this.response)
            } else {
                repository.clpService.fetchCaDetails(caList).asObservable()
            }
        } else {
            io.reactivex.Observable.just(this.response)
        }
    }
}
