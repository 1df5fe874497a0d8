package extensions

import io.reactivex.Observable

/** Each value as a bare signal. */
fun <T : Any> Observable<T>.mapToUnit(): Observable<Unit> = map { Unit }
