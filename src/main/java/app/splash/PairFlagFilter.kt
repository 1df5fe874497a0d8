/*
 * True only when the first flag is set and the second is not.
 */
package app.splash

object PairFlagFilter : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(p1: Pair<Boolean, Boolean>): Boolean {
        return p1.component1() && !p1.component2()
    }
}
