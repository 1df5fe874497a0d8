/*
 * Fetches outstanding balance info for a ca string, passing the user's matching CAS item fields
 * and user id; results arrive as Notification values.
 */
package app.billing.flow

import app.rx.RxUtils
import io.reactivex.Observable

class CasLookupHandler(val host: PpsPaymentViewModel) :
    (String) -> Observable<*> {
    override fun invoke(ca: String): Observable<*> {
        val casItem = host.userInfoService.findCasItem(ca)
        // Without a matching item, type and status are empty and isGroup is false.
        val type = if (casItem != null) casItem.type else ""
        val status = casItem?.status ?: ""
        val isGroup = casItem?.isGroup ?: false
        return RxUtils.applySchedulers(
            host.clpService.getOutstandingBalanceInfo(
                ca,
                type,
                status,
                isGroup,
                host.userInfoService.getUserId(),
                false
            )
        ).materialize()
    }
}
