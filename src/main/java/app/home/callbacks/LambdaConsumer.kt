/*
 * Adapts many unrelated callbacks to RxJava's Consumer by casting the stored target to the type
 * its index names and passing the value through. Any return value of the target is dropped. A
 * target whose type does not match its index fails with ClassCastException only when a value
 * arrives, not at construction.
 */
package app.home.callbacks

import io.reactivex.functions.Consumer

/** Forwards each consumed value to the wrapped function that [index] selects. */
class LambdaConsumer(
    private val target: Any,
    private val index: Int,
) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        when (index) {
            0 -> (target as ElecBillScreenHandler).invoke(arg)
            1 -> (target as ElecBillScreenHandler).invoke(arg)
            2 -> (target as ElecBillScreenHandler).invoke(arg)
            3 -> (target as ElecBillScreenHandler).invoke(arg)
            4 -> (target as EventTracker).invoke(arg)
            5 -> (target as EventTracker).invoke(arg)
            6 -> (target as EventTracker).invoke(arg)
            7 -> (target as EventTracker).invoke(arg)
            8 -> (target as RequestBillExtensionLambda).invoke(arg)
            9 -> (target as EventTracker).invoke(arg)
            10 -> (target as AutoPayEventLogger).invoke(arg)
            // The argument is cast to Unit as well, so any value other than Unit throws before the
            // tracker runs.
            11 -> (target as StopReceiveTracker).invoke(arg as Unit)
            12 -> (target as ElecBillScreenHandler).invoke(arg)
            13 -> (target as ElecBillScreenHandler).invoke(arg)
            14 -> (target as ElecBillScreenHandler).invoke(arg)
            15 -> (target as ElecBillScreenHandler).invoke(arg)
            16 -> (target as ElecBillScreenHandler).invoke(arg)
            17 -> (target as ElecBillScreenHandler).invoke(arg)
            18 -> (target as ElecBillScreenHandler).invoke(arg)
            19 -> (target as ElecBillScreenHandler).invoke(arg)
            20 -> (target as ElecBillScreenHandler).invoke(arg)
            // This cast checks only that the target is a one-argument function. The parameter type
            // is erased, so a wrong parameter type fails only when the call is made.
            21 -> (target as (Any?) -> Any?).invoke(arg)
            22 -> (target as io.reactivex.functions.Consumer<Any?>).accept(arg)
            23 -> (target as ChatbotSsoLauncher).invoke(arg)
            24 -> (target as DeeplinkNavigationAction).invoke(arg)
            25 -> (target as (Any?) -> Any?).invoke(arg)
            26 -> (target as (Any?) -> Any?).invoke(arg)
            27 -> (target as io.reactivex.functions.Consumer<Any?>).accept(arg)
            28 -> (target as io.reactivex.functions.Consumer<Any?>).accept(arg)
            else -> (target as (Any?) -> Any?).invoke(arg)
        }
    }
}
