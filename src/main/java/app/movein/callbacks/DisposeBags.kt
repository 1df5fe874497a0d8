package app.movein.callbacks

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps a subscription in the screen's dispose bag, so it ends with the screen. */
object DisposeBags {
    fun add(disposable: Disposable, bag: CompositeDisposable) {
        bag.add(disposable)
    }
}

/** The contact page's submit result: an error code for the screen's error handler. */
typealias InputContactResultHandler = ScreenErrorLambda

/** Hands each value (an error code) to the wrapped handler (15: ElectricityInputContactScreen's ContactErrorHandler). */
class FlatMapFunction2(private val handler: (String) -> Unit, private val kind: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        handler(value.toString())
    }
}
