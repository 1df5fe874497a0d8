package app.billing.flow

import io.reactivex.functions.Consumer

/**
 * One Consumer serves many handler types. The tag chooses the cast, so a tag paired with a
 * different target type throws ClassCastException on each accept.
 */
internal class LambdaConsumer(
    private val target: Function<*>,
    private val tag: Int,
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // Tag 14 only type-checks the item; every other tag hands it to the target.
        if (tag == 14) {
            t as Unit
            return
        }
        (target as (Any) -> Any?).invoke(t)
    }
}
