package app.billing.callbacks

import com.jakewharton.rxrelay2.BehaviorRelay

/** The handlers read relay values as Optionals (`relay.value.get()`, `relay.current.get()`); a nullable value is its own reading. */
internal fun <T> T?.get(): T? = this

internal val <T : Any> BehaviorRelay<T>.current: T? get() = value
