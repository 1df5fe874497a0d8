package ext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addToDisposeBag(bag: CompositeDisposable) {
    bag.add(this)
}

/** The stream delivered on the main thread, for the views. */
fun <T : Any> Observable<T>.asUiStream(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
