/*
 * Routes a result pair by its second value: a non-null value is cast to String and sent to
 * success, and null sends Unit to noResult.
 */
package app.billing.flow

import kotlin.Pair

class ResponseHandlerLambda(private val owner : PayBillResultViewModel) :Function1<Any?, Any> {
    override fun invoke(p1:Any?) : Any {
        (p1 as Pair<*,*>).also {
            when {
                (it.second != null) -> owner.output.success.accept(it.second as String)
                else -> owner.output.noResult.accept(Unit)
            }
        }
        return Unit
    }
}
