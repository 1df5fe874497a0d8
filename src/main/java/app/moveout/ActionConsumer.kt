package app.moveout

import com.belvavex.clp_revamp.errors.BaseErrorHandler
import io.reactivex.functions.Consumer

/**
 * A target or value of the wrong type fails with ClassCastException inside accept.
 */
class ActionConsumer(val target: Any, val kind: Int) : Consumer<Any> {
  override fun accept(value: Any) {
    // kind 2 hands the error to a BaseErrorHandler; every other kind runs the wrapped function
    when (kind) {
        2 -> (target as BaseErrorHandler).handleError(value as Throwable)
        else -> (target as (Any?) -> Any?)(value)
    }
  }

}
