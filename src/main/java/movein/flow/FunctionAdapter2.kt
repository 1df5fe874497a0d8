/*
 * Adapts a Kotlin callback to RxJava's Function interface, mapping each input value to the
 * callback's result. As in the consumer adapter, a kind number fixed at construction selects the
 * function type the callback is cast to. apply then forwards the value through a private invoke
 * extension that accepts Any?. Unlike the consumer adapter, apply returns what the callback
 * returns, except under kind 12. Kinds outside 0 to 28 fall to the PayBillScreenCallback branch.
 */
package movein.flow

import app.billing.callbacks.AddChildAccountLifecycleMapper
import app.billing.callbacks.AddChildAccountMultiHandler
import app.billing.callbacks.AutoPaySetupHandler
import app.billing.callbacks.AutoPaySummaryCallback
import app.billing.callbacks.BillingFpsSummaryMapper
import app.billing.callbacks.PayBillScreenCallback
import app.alravo.ErrorNotificationLambda
import app.alravo.ErrorRetryLambda
import uiCallbacks.CopyListLambda
import app.moveout.refund.BillReceiverModelBuilder
import app.moveout.refund.DownloadFileLambda
import app.moveout.refund.MoveOutSummaryHandler
import app.moveout.refund.MoveOutTrackingAction
import app.moveout.refund.RefundNextClickHandler
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

/**
 * The callback field is typed kotlin.Function because the imported io.reactivex.functions.Function
 * takes the plain name; nothing checks at construction that callback and kind belong together.
 */
class FunctionAdapter2(

    val callback: kotlin.Function<*>,

    val kind: Int

) : Function<Any, Any?> {

    /**
     * The when is the expression body, so each branch's last value becomes the result: the
     * callback's return value, which may be null since the declared type is Any?.
     */
    @Suppress("UNCHECKED_CAST")

    override fun apply(t: Any): Any? =

        when (kind) {

            0 -> {

                val f = callback as FloorUnitOrEmailOtpAction

                f(t)

            }

            // Kinds 1, 2 and 4 run identical code on an OtpRequestMapper, as do 11, 13 and 14 on a
            // MoveOutSummaryHandler, 17 and 18 on an ErrorNotificationLambda and 20 to 22 on a
            // LinkCipRequestAction.
            1 -> {

                val f = callback as OtpRequestMapper

                f(t)

            }

            2 -> {

                val f = callback as OtpRequestMapper

                f(t)

            }

            3 -> {

                val f = callback as RouterActionHandler

                f(t)

            }

            4 -> {

                val f = callback as OtpRequestMapper

                f(t)

            }

            5 -> {

                val f = callback as NotificationErrorHandler

                f(t)

            }

            6 -> {

                val f = callback as PrimaryBpFetcher

                f(t)

            }

            7 -> {

                val f = callback as CaItemLookup

                f(t)

            }

            8 -> {

                val f = callback as CopyListLambda

                f(t)

            }

            9 -> {

                val f = callback as BillReceiverModelBuilder

                f(t)

            }

            10 -> {

                val f = callback as MoveOutTrackingAction

                f(t)

            }

            11 -> {

                val f = callback as MoveOutSummaryHandler

                f(t)

            }

            // Kind 12 calls the callback only for its effect and discards its result; apply
            // returns the literal "MoveOut" whatever the input.
            12 -> {

                val f = callback as MoveOutTrackingAction

                f(t)

                "MoveOut"

            }

            13 -> {

                val f = callback as MoveOutSummaryHandler

                f(t)

            }

            14 -> {

                val f = callback as MoveOutSummaryHandler

                f(t)

            }

            15 -> {

                val f = callback as RefundNextClickHandler

                f(t)

            }

            16 -> {

                val f = callback as DownloadFileLambda

                f(t)

            }

            17 -> {

                val f = callback as ErrorNotificationLambda

                f(t)

            }

            18 -> {

                val f = callback as ErrorNotificationLambda

                f(t)

            }

            19 -> {

                val f = callback as ErrorRetryLambda

                f(t)

            }

            20 -> {

                val f = callback as LinkCipRequestAction

                f(t)

            }

            21 -> {

                val f = callback as LinkCipRequestAction

                f(t)

            }

            22 -> {

                val f = callback as LinkCipRequestAction

                f(t)

            }

            23 -> {

                val f = callback as AddChildAccountLifecycleMapper

                f(t)

            }

            24 -> {

                val f = callback as AddChildAccountMultiHandler

                f(t)

            }

            25 -> {

                val f = callback as AutoPaySetupHandler

                f(t)

            }

            26 -> {

                val f = callback as AutoPaySummaryCallback

                f(t)

            }

            27 -> {

                val f = callback as BillingFpsSummaryMapper

                f(t)

            }

            28 -> {

                val f = callback as PayBillScreenCallback

                f(t)

            }

            else -> {

                // Every unmatched kind, for example 29 or -1, lands here and behaves exactly like
                // kind 28.
                val f = callback as PayBillScreenCallback

                f(t)

            }

        }

}

/** The callbacks take the value as their own type; a wrong pairing fails on the cast. */
@Suppress("UNCHECKED_CAST")
private operator fun Function1<*, *>.invoke(value: Any?): Any? = (this as (Any?) -> Any?).invoke(value)
