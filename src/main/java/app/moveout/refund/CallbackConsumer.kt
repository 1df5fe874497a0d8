package app.moveout.refund

import io.reactivex.functions.Consumer

/** Hands each emitted value to a one-argument callback of the refund step (kind names the call site). */
class CallbackConsumer(private val callback: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        callback(t)
    }
}
