/*
 * Routes each RxJava emission to a callback picked by caseIndex, so one Consumer class serves many
 * subscriptions. accept casts owner to the type fixed for that case, either a plain one-argument
 * function or ScreenCallbackLambda, and passes the emitted value on unchanged.
 */
package app.login.callbacks

import io.reactivex.functions.Consumer

class CallbackDispatchConsumer(
    val owner: Any?,
    val caseIndex: Int
) : Consumer<Any?> {
    /**
     * Adapts the function callbacks to an RxJava Consumer and discards their results. Each owner is
     * a one-argument function; one that takes another type than t throws when it runs.
     */
    override fun accept(t: Any?) {
        // caseIndex is set at construction, so an instance always takes the same branch. Any value
        // outside 0 to 28, negatives included, falls to the ScreenCallbackLambda branch.
        when (caseIndex) {
            0 -> (owner as (Any?) -> Any?).invoke(t)
            1 -> (owner as ScreenCallbackLambda).invoke(t)
            2 -> (owner as (Any?) -> Any?).invoke(t)
            3 -> (owner as (Any?) -> Any?).invoke(t)
            4 -> (owner as (Any?) -> Any?).invoke(t)
            5 -> (owner as (Any?) -> Any?).invoke(t)
            6 -> (owner as (Any?) -> Any?).invoke(t)
            7 -> (owner as (Any?) -> Any?).invoke(t)
            8 -> (owner as (Any?) -> Any?).invoke(t)
            // Cases 9 and 19 only cast owner and t, and never call owner. A mismatched type throws
            // ClassCastException, and otherwise nothing happens.
            9 -> (owner as LoginPredicateFunction).let { t as Throwable }
            10 -> (owner as (Any?) -> Any?).invoke(t)
            11 -> (owner as (Any?) -> Any?).invoke(t)
            12 -> (owner as (Any?) -> Any?).invoke(t)
            13 -> (owner as (Any?) -> Any?).invoke(t)
            14 -> (owner as (Any?) -> Any?).invoke(t)
            15 -> (owner as (Any?) -> Any?).invoke(t)
            16 -> (owner as ScreenCallbackLambda).invoke(t)
            17 -> (owner as ScreenCallbackLambda).invoke(t)
            18 -> (owner as (Any?) -> Any?).invoke(t)
            19 -> (owner as IgnoreUnitAction).let { t as Unit }
            20 -> (owner as ScreenCallbackLambda).invoke(t)
            21 -> (owner as (Any?) -> Any?).invoke(t)
            22 -> (owner as ScreenCallbackLambda).invoke(t)
            23 -> (owner as (Any?) -> Any?).invoke(t)
            24 -> (owner as ScreenCallbackLambda).invoke(t)
            25 -> (owner as (Any?) -> Any?).invoke(t)
            26 -> (owner as (Any?) -> Any?).invoke(t)
            27 -> (owner as (Any?) -> Any?).invoke(t)
            28 -> (owner as (Any?) -> Any?).invoke(t)
            else -> (owner as ScreenCallbackLambda).invoke(t)
        }
    }
}
