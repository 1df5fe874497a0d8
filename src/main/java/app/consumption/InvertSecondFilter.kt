/*
 * Passes a pair only when its second value, cast to Boolean, is false.
 */
package app.consumption

internal object InvertSecondFilter : (Pair<*, *>) -> Boolean {
    override fun invoke(pair: Pair<*, *>): Boolean = !(pair.second as Boolean)
}
