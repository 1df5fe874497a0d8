/*
 * Routes an Rx Consumer event to one of many handler types, chosen by an integer code fixed at
 * construction, so one class can serve as many subscription callbacks. The receiver is held as Any
 * and cast on every event, so the code and the receiver's real type must match or accept throws
 * ClassCastException.
 */
package app.consumption

import io.reactivex.functions.Consumer
import app.profile.callbacks.ActionFunction
import kotlin.jvm.internal.Lambda

/**
 * The direction picks the cast applied to the receiver; it is not checked when the object is
 * built, only when an event arrives.
 */
class DelegatingConsumer(val receiver: Any, val direction: Int) // consumer mapping to observable event
: Consumer<Any?> {

    /**
     * The event value t is passed through unchanged and may be null; any null handling is left to
     * the chosen handler.
     */
    override fun accept(t: Any?) {
         // Several codes reach the same handler type: 0, 15, 16 and 21 all go to
         // ConsumptionFetchHandler, while 24, 25, 26 and any unlisted code, negative ones
         // included, go to DispatchLambda.
         when(direction) {
            0 -> {

                (receiver as ConsumptionFetchHandler).invoke(t)
            }

            1 -> {

                (receiver as ErrorConsumer2).invoke(t)
            }

            2 -> {

                (receiver as HistoryResponseHandler).invoke(t)
            }

            3 -> {

                (receiver as LoadHistoryPipeline).invoke(t)
            }

            4 -> {

                (receiver as MonthRangeSelector).invoke(t)
            }

            5 -> {

                (receiver as MonthStepper).invoke(t)
            }

            6 -> {
                (receiver as MonthRollover).invoke(t)
            }

            7 -> {

                (receiver as ConnectionCallback).invoke(t)
            }

            8 -> {

                (receiver as DateRangeSetter).invoke(t)
            }

            9 -> {

                (receiver as ListForwarder).invoke(t)
            }

            10 -> {

                (receiver as ListSyncLambda).invoke(t)
            }

            11 -> {

                (receiver as ConsumptionChartBuilder2).invoke(t)
            }

            12 -> {

                (receiver as ResetLambda).invoke(t)
            }

            13 -> {

                (receiver as ConsumptionHistoryTncNavigator).invoke(t)
            }

            14 -> {

                (receiver as ListLoadedLambda).invoke(t)
            }

            15 -> {

                (receiver as ConsumptionFetchHandler).invoke(t)
            }

            16 -> {
                (receiver as ConsumptionFetchHandler).invoke(t)
            }

            17 -> {

                (receiver as BillErrorHandler).invoke(t)
            }

            18 -> {

                (receiver as EventForwarder).invoke(t)
            }

            19 -> {

                (receiver as BooleanForwarder).invoke(t)
            }

            20 -> {

                (receiver as ChildAccountNavigator).invoke(t)
            }

            21 -> {

                (receiver as ConsumptionFetchHandler).invoke(t)
            }

            // Code 22 is the only branch whose handler type comes from the profile callbacks
            // package rather than this one.
            22 -> {
                (receiver as ActionFunction).invoke(t)
            }

            23 -> {
                (receiver as ThrowableForwardLambda).invoke(t)
            }

            24 -> {

                (receiver as DispatchLambda).invoke(t)
            }

            25 -> {

                (receiver as DispatchLambda).invoke(t)
            }

            26 -> {

                (receiver as DispatchLambda).invoke(t)
            }

            27 -> {

                (receiver as ErrorForwarder).invoke(t)
            }

            28 -> {

                (receiver as BillAccountHandler).invoke(t)
            }

            else -> {

                (receiver as DispatchLambda).invoke(t)
            }
        }
    }
}
