package app.billing.flow

import io.reactivex.functions.Function

/** A map step that hands each item to its target handler; the result type is the one the chain expects. */
class TypedMapper<R>(val target: Any, val kind: Int) : Function<Any, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): R = (target as (Any) -> Any?).invoke(value) as R
}
