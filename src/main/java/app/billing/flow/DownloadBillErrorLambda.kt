/*
 * Forwards the error of a materialized download notification to the summary's error relay; other
 * notifications do nothing.
 */
package app.billing.flow

import io.reactivex.Notification

class DownloadBillErrorLambda(private val owner : BillingSummaryViewModel) :Function1<Any?, Any> {
    override fun invoke(p1:Any?) : Any {
        val it = p1 as Notification<*>
        it.error?.also {
            owner.output.errors.accept(it)
        }
        return Unit
    }
}
