package utils

import app.rx.throttleClicks
import io.reactivex.Observable

/** Drops repeated clicks: the first of each 500 ms window passes. */
fun <T : Any> Observable<T>.debouncedClicks(): Observable<T> = throttleClicks()
