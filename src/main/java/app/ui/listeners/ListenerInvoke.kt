package app.ui.listeners

import app.dashboard.ChartItemsRef
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The dispatchers of this package (TaggedConsumer, ...) hand their untyped value to the typed lambda
 * the tag names; the lambda's own cast checks the value.
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <R> Function1<*, R>.invoke(value: Any?): R = (this as (Any?) -> R).invoke(value)

/** A chart relay's current items (`relay.ref.get()`). */
internal val BehaviorRelay<Any>.ref: ChartItemsRef get() = ChartItemsRef(this)
