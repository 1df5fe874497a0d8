package app.consumption.bindings

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Rx adapters of the consumption landing screen: each wraps one of the screen's lambdas; `kind` is the
 * call site's number and does not change what is done.
 */
class LandingConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }
}

/** A lambda whose result is the next stream (flatMap). */
class LandingSwitchMapper(private val target: Any, private val kind: Int) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): ObservableSource<Any> = (target as (Any?) -> Any?).invoke(t) as ObservableSource<Any>
}

/** A Boolean lambda as a filter. */
class FilterPredicate<T : Any>(private val test: Any, private val kind: Int) : Predicate<T> {
    @Suppress("UNCHECKED_CAST")
    override fun test(t: T): Boolean = (test as (Any?) -> Any?).invoke(t) as Boolean
}
