/*
 * Adapts one of the lambda classes to an Rx Consumer so it can be handed to subscribe-style calls.
 * The integer kind chosen at construction picks which concrete lambda type target is cast to, and
 * every emission is routed to that lambda's invoke.
 */
package app.cytador

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * kind and target must be paired, for example kind 3 with a SetOutputLambda; a mismatch throws
 * ClassCastException on the first emission rather than at construction.
 */
class ConsumerAdapter(val target: Lambda<*>, val kind: Int) : Consumer<Any> {
    /**
     * The value is passed through unchanged; Rx never emits null, so it is never null.
     */
    override fun accept(t: Any) {
        // Any kind not listed here, including negative values, falls to ErrorNotificationHandler.
        when (kind) {
            0 -> (target as ApplicationModelConsumer).invoke(t)
            1 -> (target as StringConsumer).invoke(t)
            2 -> (target as EmptyCheckLambda).invoke(t)
            3 -> (target as SetOutputLambda).invoke(t)
            4 -> (target as MobileValidationLambda).invoke(t)
            5 -> (target as ForwardLambda).invoke(t)
            6 -> (target as EmailValidationLambda).invoke(t)
            7 -> (target as PhoneFieldLambda).invoke(t)
            8 -> (target as SalesOrderLambda).invoke(t)
            9 -> (target as DirtyCheckLambda).invoke(t)
            10 -> (target as TotalRebateResponseLambda).invoke(t)
            11 -> (target as ErrorNotifyLambda).invoke(t)
            12 -> (target as SalesOrderResponseLambda).invoke(t)
            13 -> (target as ListUpdateLambda).invoke(t)
            14 -> (target as SetUpdateLambda).invoke(t)
            15 -> (target as UploadDocLambda).invoke(t)
            16 -> (target as BooleanUpdateLambda).invoke(t)
            17 -> (target as SubmitAccountAction).invoke(t)
            18 -> (target as BooleanConsumer).invoke(t)
            19 -> (target as OptionSelectionAction).invoke(t)
            // Cases 20 and 21 drop the emitted value and call the back-click lambdas with Unit
            // instead.
            20 -> (target as BackBarClickLambda).invoke(Unit)
            21 -> (target as BackClickLambda).invoke(Unit)
            22 -> (target as HandleErrorNotification).invoke(t)
            23 -> (target as EeusFlowHandler).invoke(t)
            24 -> (target as EmitCaNameFailure).invoke(t)
            25 -> (target as ErrorReporter).invoke(t)
            26 -> (target as CaListResponseHandler).invoke(t)
            27 -> (target as ForwardErrorLambda).invoke(t)
            28 -> (target as EeusAvailabilityHandler).invoke(t)
            else -> (target as ErrorNotificationHandler).invoke(t)
        }
    }
}
