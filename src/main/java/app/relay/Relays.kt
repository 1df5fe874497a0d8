package app.relay

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

// The view models' outputs under the names they give them. Events go through a PublishRelay,
// states (which a late subscriber must still see) through a BehaviorRelay.

typealias ErrorRelay<T> = PublishRelay<T>

typealias EventRelay<T> = PublishRelay<T>

typealias SignalRelay<T> = PublishRelay<T>

typealias ActionRelay<T> = PublishRelay<T>

typealias DataRelay<T> = PublishRelay<T>

typealias OutputRelay<T> = PublishRelay<T>

typealias StateRelay<T> = BehaviorRelay<T>

typealias ValueRelay<T> = BehaviorRelay<T>

/** A new relay; name only labels it. */
fun <T : Any> newStringRelay(name: String): PublishRelay<T> = PublishRelay.create()
