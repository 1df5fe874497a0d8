package app.billing.flow

import io.reactivex.functions.Function

// Maps each value through the function selected by kind.
class FunctionDispatcher(val kind: Int, val target: Any) :
    Function<Any, Any> {
    constructor(target: Any, kind: Int) : this(kind, target)
    /** Every kind hands the item to the target and returns its result. */
    override fun apply(value: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return (target as (Any) -> Any).invoke(value)
    }
}
