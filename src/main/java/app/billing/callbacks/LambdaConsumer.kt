package app.billing.callbacks

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

// Every kind wraps a one-argument lambda that is invoked with the emitted value.
class LambdaConsumer(
    val lambda: Function<*>,
    val kind: Int,
) : Consumer<Any?> {
    /**
     * Unchecked cast: a lambda that does not take one argument fails here, at accept time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (lambda as (Any?) -> Any?).invoke(value)
    }
}
