package util

import io.reactivex.Observable

/** The lifecycle events that passed the screen's resume filter, as its load trigger. */
fun Observable<*>.togglableFilter(): Observable<Unit> = map { Unit }
