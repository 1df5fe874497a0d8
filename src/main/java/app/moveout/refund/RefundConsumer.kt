/*
 * An RxJava Consumer that hands each emitted value to a stored callback. The type index decides
 * which class the callback is cast to before it is invoked. Many indexes cast to a plain (Any?) ->
 * Any? function, while others cast to a named callback class, and any index outside 0 to 28 goes
 * to PayBillScreenCallback. Nothing is checked when the consumer is built, so a callback that
 * doesn't match its index fails with ClassCastException only when accept runs.
 */
package app.moveout.refund

import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.AutoPaySummaryCallback
import app.billing.callbacks.PayBillScreenCallback
import app.alravo.BillReceiverClickHandler
import app.alravo.ErrorNotificationLambda
import app.alravo.ErrorRetryLambda
import app.alravo.AlraVoSubmitErrorHandler
import app.alravo.MoveOutSubmitAction
import app.alravo.MoveOutSubmitErrorHandler
import app.alravo.PopRouteLambda
import app.alravo.RefundModuleHandler
import app.movein.callbacks.ScreenActionLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

class RefundConsumer(val callback: Any, val type: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            0 -> (callback as NameAddedLambda).invoke(t)
            // The cast can't check the generic parameter types at runtime, so any one-argument
            // function passes it.
            1 -> (callback as (Any?) -> Any?).invoke(t)
            // Indexes 2 and 3 go to the same callback type.
            2,3 -> (callback as ErrorNotificationLambda).invoke(t)

            4 -> (callback as (Any?) -> Any?).invoke(t)

            5 -> (callback as MoveOutSubmitErrorHandler).invoke(t);
            6 -> (callback as (Any?) -> Any?).invoke(t)

            7 -> (callback as ErrorRetryLambda).invoke(t);
            8 -> (callback as (Any?) -> Any?).invoke(t)
            9 -> (callback as (Any?) -> Any?).invoke(t)
            10 -> (callback as (Any?) -> Any?).invoke(t)
            11 -> (callback as (Any?) -> Any?).invoke(t)
            12 -> (callback as (Any?) -> Any?).invoke(t)
            13 -> (callback as (Any?) -> Any?).invoke(t)
            14 -> (callback as (Any?) -> Any?).invoke(t)

            15 -> (callback as ScreenActionLambda).invoke(t);

            16 -> (callback as (Any?) -> Any?).invoke(t)
            17 -> (callback as AnalyticsEventLambda).invoke(t);
            18 -> (callback as AnalyticsEventLambda).invoke(t);
            19 -> (callback as AnalyticsEventLambda).invoke(t);
            20 -> (callback as AutoPaySummaryCallback).invoke(t);
            21 -> (callback as AutoPaySummaryCallback).invoke(t);
            22 -> (callback as (Any?) -> Any?).invoke(t)
            23 -> (callback as AnalyticsEventLambda).invoke(t);
            24 -> (callback as AnalyticsEventLambda).invoke(t);
            25 -> (callback as AnalyticsEventLambda).invoke(t);
            26 -> (callback as AnalyticsEventLambda).invoke(t);
            27 -> (callback as AnalyticsEventLambda).invoke(t);

            28 -> (callback as (Any?) -> Any?).invoke(t)

            else -> (callback as PayBillScreenCallback).invoke(t);
        }
    }

}
