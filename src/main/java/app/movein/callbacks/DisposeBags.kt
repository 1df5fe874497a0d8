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
