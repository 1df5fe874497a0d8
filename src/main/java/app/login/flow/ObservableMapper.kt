/*
 * Adapts a Kotlin function to RxJava's Function so it can feed flatMap, casting whatever the
 * function returns to ObservableSource.
 */
package app.login.flow

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Lambda

/** Maps a value to the ObservableSource returned by the lambda selected by kind. */
class ObservableMapper(val lambda: kotlin.Function<*>, val kind: Int) : Function<Any, ObservableSource<*>> {
    /**
     * Every branch, else included, performs the same cast and call, so any kind value gives the
     * same result. A return value that is not an ObservableSource throws ClassCastException when
     * apply runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): ObservableSource<*> = when (kind) {
        0 -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
        1 -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
        2 -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
        3 -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
        4 -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
        5 -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
        6 -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
        else -> (lambda as (Any?) -> Any?).invoke(t) as ObservableSource<*>
    }
}
