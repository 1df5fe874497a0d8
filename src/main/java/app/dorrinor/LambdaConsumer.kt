package app.dorrinor

import io.reactivex.functions.Consumer

/**
 * Routes each emitted value to target according to kind. Kind 0 takes a NoOpUnitFunction and
 * requires the value itself to be Unit; every other kind hands the value to target, a function of
 * one argument (the owners' handlers: MultiActionHandler for 2 to 5, 7 and 12, ErrorReporter for 6,
 * BillingBreakdownHandler for 8, and so on).
 */
class LambdaConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            // Kind 0 also requires the value itself to be Unit.
            0 -> {
                (target as NoOpUnitFunction).invoke(value as Unit)
                return
            }
            else -> (target as (Any) -> Any?).invoke(value)
        }
    }
}
