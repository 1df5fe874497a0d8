/*
 * Adapts a stored function to RxJava's BiFunction, with kind choosing which cast and call apply
 * makes.
 */
package app.consumption

import io.reactivex.functions.BiFunction

internal class BiFunctionAdapter(private val function: Any, private val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(a: Any, b: Any): Any {
        return when (kind) {
            0 -> (function as UnitPairIgnoreFunction).invoke(a as Unit, b as Unit)
            1 -> (function as UnitNoOpLambda).invoke(a as Unit, b as Unit)
            else -> (function as Function2<Any?, Any?, Pair<Any?, Any?>>).invoke(a, b)
        }
    }
}
