package app.billing.flow

import io.reactivex.functions.Consumer

// Forwards each received value to the wrapped callback, whose type is selected by kind.
class LambdaConsumer2(val target: Function<*>, val kind: Int) : Consumer<Any?> {
    /** Every kind hands the value, null included, to the wrapped callback. */
    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(value)
    }
}
