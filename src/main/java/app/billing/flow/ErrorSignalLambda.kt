/*
 * On any error, including a null one, pushes the fixed error code string "-1" to the payment
 * screen's errorCode relay.
 */
package app.billing.flow

import kotlin.jvm.internal.Lambda

class ErrorSignalLambda(val owner: PpsPaymentViewModel) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        owner.output.errorCode.accept("-1")
    }
}
