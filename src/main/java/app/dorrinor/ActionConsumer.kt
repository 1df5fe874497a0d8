package app.dorrinor

import app.subscriptions.ProgressOverlay
import io.reactivex.functions.Consumer

/**
 * Kind 0 shows the progress overlay and kind 1 releases it, whatever the item; any other kind
 * hands the item to target, a function of one argument.
 */
class ActionConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as ProgressOverlay).acquire()
            1 -> (target as ProgressOverlay).release()
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }
}
