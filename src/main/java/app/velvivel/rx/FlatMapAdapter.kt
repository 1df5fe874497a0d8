package app.velvivel.rx

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** A flatMap step: hands each value to the request lambda and returns its stream (kind is the caller's dispatch code). */
class FlatMapAdapter<T : Any, R : Any>(
    private val step: (T) -> ObservableSource<R>,
    private val kind: Int
) : Function<T, ObservableSource<R>> {
    override fun apply(value: T): ObservableSource<R> = step(value)
}
