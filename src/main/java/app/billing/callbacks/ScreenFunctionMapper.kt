package app.billing.callbacks

import io.reactivex.functions.Function as RxFunction

/**
 * Adapts a screen's mapping lambda to an RxJava [Function]. [kind] tells which
 * lambda type [callback] is; [apply] forwards its input to that lambda's `invoke`
 * and returns the result.
 */
class ScreenFunctionMapper(private val callback: Function<*>, private val kind: Int) : RxFunction<Any, Any?> {
    /** Every kind hands the item to the screen's mapping lambda and returns its result. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any): Any? = (callback as (Any) -> Any?).invoke(t1)
}
