package app.billing.flow

import io.reactivex.functions.Consumer

// Forwards each emitted value to the handler selected by kind.
class ConsumerDispatcher(val kind: Int, val target: Any) : Consumer<Any> {
    constructor(target: Any, kind: Int) : this(kind, target)
    /** Every kind hands the item to the target. */
    override fun accept(value: Any) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any) -> Any?).invoke(value)
    }
}
