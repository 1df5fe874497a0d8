/*
 * Requests a transaction PDF for one account and type, reading the file name from a shared holder
 * when invoked, so that a later selection is used; results come back materialized.
 */
package app.billing.flow

import app.rx.applySchedulers
import kotlin.jvm.internal.Ref

class DownloadBillLambda(private val owner : BillingSummaryViewModel,private val accountId : String,private val selected : Ref.ObjectRef<String?>,private val type : String) :Function1<Any?, Any> {
    constructor(owner: BillingSummaryViewModel, accountId: String, fileName: String, type: String) :
        this(owner, accountId, Ref.ObjectRef<String?>().apply { element = fileName }, type)
    override fun invoke(p1:Any?) : Any {
        // A null selection is sent as an empty name.
        return owner.clpService.downloadTransactionPdf(accountId,selected.element.orEmpty(),type).applySchedulers().materialize()
    }
}
