package app.velvivel.rx

import io.reactivex.functions.Consumer

class LambdaConsumer(
    private val function: (Any) -> Unit,
    private val kind: Int,
) : Consumer<Any> {

    /**
     * Defaults kind to 25, so every value reaches the function.
     */
    constructor(function: (Any) -> Unit) : this(function, 25)

    override fun accept(t: Any) {
        // kind 27 wraps a lambda that ignores the Throwable it receives
        if (kind != 27) {
            function(t)
        }
    }
}
