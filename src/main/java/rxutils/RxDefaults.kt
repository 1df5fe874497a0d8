package rxutils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** View and lifecycle streams of the screens: delivered on the main thread (they are subscribed there). */
fun <T : Any> Observable<T>.applyDefaults(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
