package app.billing.flow

import io.reactivex.functions.Function

/**
 * mode picks the concrete lambda type that target is cast to, so the two must be paired. A
 * mismatch throws ClassCastException when apply runs, not when the dispatcher is built.
 */
class LambdaDispatcher(val target: kotlin.Function<*>, val mode: Int) : Function<Any, Any> {
    /** Every mode hands the item to the target and returns its result (an ObservableSource or a mapped value). */
    override fun apply(p0: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return (target as (Any) -> Any).invoke(p0)
    }
}
