/*
 * Adapts a Kotlin callback to RxJava's Consumer interface so that it can receive each emitted
 * value. Each adapter holds one callback and a kind number fixed at construction. accept switches
 * on that number to choose the function type the callback is cast to. It then passes the value
 * through the private invoke extension, which treats any one-argument function as taking Any?.
 * Whatever the callback returns is dropped. Kinds 19 and 28 only check types and never call the
 * callback, and any kind outside 0 to 28 is handled as a RefundScreenCallbacks.
 */
package movein.flow

import app.movein.callbacks.ScreenActionLambda
import uiCallbacks.NavigateToDetailStatusLambda
import app.moveout.refund.MoveOutResultHandler
import app.moveout.refund.MoveOutSummaryHandler
import app.moveout.refund.MoveOutTrackingAction
import app.moveout.refund.RefundScreenCallbacks
import app.moveout.refund.AlraVoSubmitHandler
import app.moveout.refund.UnitLambda
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

/**
 * Nothing checks at construction that the kind fits the callback's real type; the cast happens
 * only inside accept, so a wrong pairing surfaces there, for example kind 0 expects a
 * ResultHandler and kind 23 a RefundScreenCallbacks.
 */
class ConsumerAdapter(

        val action: Function<*>,

        val kind: Int

    ) : Consumer<Any?> {

        /**
         * RxJava calls this once per value; the when is used as a statement, so the Unit closing
         * every branch only ends that branch and no callback result leaves accept.
         */
        @Suppress("UNCHECKED_CAST")

        override fun accept(t: Any?) {

            when (kind) {

                // Kind 0 casts to the ResultHandler alias declared at the end of this file, which
                // takes and returns Any?.
                0 -> {

                    val f = action as ResultHandler

                    f(t)

                    Unit

                }

                1 -> {

                    val f = action as DistrictGeoLocationHandler

                    f(t)

                    Unit

                }

                2 -> {

                    val f = action as ErrorResetHandler

                    f(t)

                    Unit

                }

                3 -> {

                    val f = action as RouterActionHandler

                    f(t)

                    Unit

                }

                4 -> {

                    val f = action as ErrorRelay

                    f(t)

                    Unit

                }

                5 -> {

                    val f = action as ErrorNotifier

                    f(t)

                    Unit

                }

                6 -> {

                    val f = action as PreferencesSubmitAction

                    f(t)

                    Unit

                }

                7 -> {

                    val f = action as ErrorForwarder

                    f(t)

                    Unit

                }

                8 -> {

                    val f = action as ScreenActionLambda

                    f(t)

                    Unit

                }

                9 -> {

                    val f = action as NavigateToDetailStatusLambda

                    f(t)

                    Unit

                }

                10 -> {

                    val f = action as MoveOutTrackingAction

                    f(t)

                    Unit

                }

                // Kinds 11, 12 and 13 run identical code on a MoveOutResultHandler; the same holds
                // for 14, 16, 18 and 20 with MoveOutSummaryHandler, 10, 15, 21 and 22 with
                // MoveOutTrackingAction, and 23 to 27 with RefundScreenCallbacks.
                11 -> {

                    val f = action as MoveOutResultHandler

                    f(t)

                    Unit

                }

                12 -> {

                    val f = action as MoveOutResultHandler

                    f(t)

                    Unit

                }

                13 -> {

                    val f = action as MoveOutResultHandler

                    f(t)

                    Unit

                }

                14 -> {

                    val f = action as MoveOutSummaryHandler

                    f(t)

                    Unit

                }

                15 -> {

                    val f = action as MoveOutTrackingAction

                    f(t)

                    Unit

                }

                16 -> {

                    val f = action as MoveOutSummaryHandler

                    f(t)

                    Unit

                }

                17 -> {

                    val f = action as AlraVoSubmitHandler

                    f(t)

                    Unit

                }

                18 -> {

                    val f = action as MoveOutSummaryHandler

                    f(t)

                    Unit

                }

                19 -> {

                    // The callback is only type-checked here, not invoked
                    action as MoveOutTrackingAction

                    // Under kind 19 the value must be null or Unit; anything else, like a callback
                    // that is not a MoveOutTrackingAction, makes a cast throw ClassCastException
                    // out of accept.
                    t as Unit?

                    Unit

                }

                20 -> {

                    val f = action as MoveOutSummaryHandler

                    f(t)

                    Unit

                }

                21 -> {

                    val f = action as MoveOutTrackingAction

                    f(t)

                    Unit

                }

                22 -> {

                    val f = action as MoveOutTrackingAction

                    f(t)

                    Unit

                }

                23 -> {

                    val f = action as RefundScreenCallbacks

                    f(t)

                    Unit

                }

                24 -> {

                    val f = action as RefundScreenCallbacks

                    f(t)

                    Unit

                }

                25 -> {

                    val f = action as RefundScreenCallbacks

                    f(t)

                    Unit

                }

                26 -> {

                    val f = action as RefundScreenCallbacks

                    f(t)

                    Unit

                }

                27 -> {

                    val f = action as RefundScreenCallbacks

                    f(t)

                    Unit

                }

                28 -> {

                    // The callback is only type-checked here, not invoked
                    action as UnitLambda

                    // Same rule under kind 28: the callback must cast to UnitLambda and the value
                    // must be null or Unit, or accept throws.
                    t as Unit?

                    Unit

                }

                else -> {

                    // Reached for every kind not matched above, including negatives, so for
                    // example kind 29 or -1 runs the callback as RefundScreenCallbacks just as
                    // kinds 23 to 27 do.
                    val f = action as RefundScreenCallbacks

                    f(t)

                    Unit

                }

            }

        }

    }

/** The callbacks take the value as their own type; a wrong pairing fails on the cast. */
@Suppress("UNCHECKED_CAST")
private operator fun Function1<*, *>.invoke(value: Any?): Any? = (this as (Any?) -> Any?).invoke(value)

/** A handler of one result value (kind 0). */
typealias ResultHandler = (Any?) -> Any?
