/*
 * For each emission, starts a transaction PDF download for the bill number, the name in nameRef
 * read at call time, and the date, then materializes it so errors arrive as notifications.
 */
package app.billing.flow

import app.rx.RxUtils.prepare as prepareObservable
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class BillDateRequestLambda(val owner: PpsPaymentResultViewModel, val billNumber: String, val nameRef: Ref.ObjectRef<String>, val date: String) : Lambda<Observable<*>>(1), Function1<Unit, Observable<*>> {
    override fun invoke(it: Unit): Observable<*> = prepareObservable(owner.clpService.downloadTransactionPdf(billNumber, nameRef.element, date)).materialize()
}
