package extensions

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

fun Disposable.addDisposable(bag: CompositeDisposable) {
    bag.add(this)
}

/** The stream's items as plain triggers (Unit). */
fun Observable<*>.safe(): Observable<Unit> = map { Unit }

/** Hands every error item of the stream to the error handler. */
fun Observable<*>.bindErrors(handler: Consumer<Throwable>): Disposable =
    subscribe { if (it is Throwable) handler.accept(it) }
