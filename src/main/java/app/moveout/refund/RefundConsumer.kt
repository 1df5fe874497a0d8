package app.moveout.refund

import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.AutoPaySummaryCallback
import app.billing.callbacks.IAmSmartTriggerHandler
import app.billing.callbacks.MapFunction
import app.billing.callbacks.PayBillScreenCallback
import app.alravo.BillReceiverClickHandler
import app.alravo.ErrorNotificationLambda
import app.alravo.ErrorRetryLambda
import app.alravo.FinalBillHandler
import app.alravo.AlraVoSubmitErrorHandler
import app.alravo.MoveInDetailEditHandler
import app.alravo.MoveOutApplicationEditHandler
import app.alravo.MoveOutDetailEditHandler
import app.alravo.MoveOutSubmitAction
import app.alravo.MoveOutSubmitErrorHandler
import app.alravo.PopRouteLambda
import app.alravo.PreferencesEditHandler
import app.alravo.RefundDetailHandler
import app.alravo.RefundModuleHandler
import app.movein.callbacks.ScreenActionLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * Adapts a lambda to an RxJava Consumer. The type must match the lambda's real class, or the cast
 * throws ClassCastException.
 */
class RefundConsumer(val callback: Lambda<*>, val type: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            0 -> (callback as NameAddedLambda).invoke(t)
            1 -> (callback as BillReceiverClickHandler).invoke(t)
            // Types 2 and 3 share one handler class.
            2,3 -> (callback as ErrorNotificationLambda).invoke(t)

            4 -> (callback as PopRouteLambda).invoke(t)

            5 -> (callback as MoveOutSubmitErrorHandler).invoke(t);
            6 -> (callback as AlraVoSubmitErrorHandler).invoke(t);

            7 -> (callback as ErrorRetryLambda).invoke(t);
            8 -> (callback as MoveOutDetailEditHandler).invoke(t);
            9 -> (callback as MoveInDetailEditHandler).invoke(t);
            10 -> (callback as PreferencesEditHandler).invoke(t);
            11 -> (callback as MoveOutApplicationEditHandler).invoke(t);
            12 -> (callback as RefundDetailHandler).invoke(t);
            13 -> (callback as FinalBillHandler).invoke(t);
            14 -> (callback as MoveOutSubmitAction).invoke(t);

            15 -> (callback as ScreenActionLambda).invoke(t);

            16 -> (callback as RefundModuleHandler).invoke(t);
            // Types 17 to 19 and 23 to 27 all dispatch the same way to AnalyticsEventLambda.
            17 -> (callback as AnalyticsEventLambda).invoke(t);
            18 -> (callback as AnalyticsEventLambda).invoke(t);
            19 -> (callback as AnalyticsEventLambda).invoke(t);
            20 -> (callback as AutoPaySummaryCallback).invoke(t);
            21 -> (callback as AutoPaySummaryCallback).invoke(t);
            22 -> (callback as MapFunction).invoke(t);
            23 -> (callback as AnalyticsEventLambda).invoke(t);
            24 -> (callback as AnalyticsEventLambda).invoke(t);
            25 -> (callback as AnalyticsEventLambda).invoke(t);
            26 -> (callback as AnalyticsEventLambda).invoke(t);
            27 -> (callback as AnalyticsEventLambda).invoke(t);

            // Any type not listed here, including negative ones, falls through to
            // PayBillScreenCallback.
            28 -> (callback as IAmSmartTriggerHandler).invoke(t);

            else -> (callback as PayBillScreenCallback).invoke(t);
        }
    }

}
