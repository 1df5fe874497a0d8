package app.consumption

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

// The consumption handlers push a failure into whichever error relay their view model has; each
// relay keeps what its subscribers read: the message (String relays), the failure itself, or only
// the fact that one happened (Unit relays). A missing failure publishes nothing.

@JvmName("acceptErrorMessage")
internal fun PublishRelay<String>.accept(error: Throwable?) {
    if (error != null) accept(error.message ?: "")
}

@JvmName("acceptErrorEvent")
internal fun PublishRelay<Unit>.accept(error: Throwable?) {
    if (error != null) accept(Unit)
}

@JvmName("acceptError")
internal fun PublishRelay<Throwable>.accept(error: Throwable?) {
    if (error != null) accept(error)
}

/** A relay's current value as the handlers read it (`relay.state.get()`, `relay.ref.get()`). */
internal class RelayValue<T : Any>(private val relay: BehaviorRelay<T>) {
    fun get(): T? = relay.value
}

internal val <T : Any> BehaviorRelay<T>.state: RelayValue<T> get() = RelayValue(this)
internal val <T : Any> BehaviorRelay<T>.ref: RelayValue<T> get() = RelayValue(this)
