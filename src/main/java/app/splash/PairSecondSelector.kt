/*
 * Returns the pair's second flag, which in bind is the force check result.
 */
package app.splash

object PairSecondSelector: (Pair<Boolean, Boolean>) -> Boolean {
  override fun invoke(p1: Pair<Boolean, Boolean>): Boolean {
    return p1.second
  }
}
