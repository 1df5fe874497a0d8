/*
 * Returns the inverse of a pair's second value, which must be a non-null Boolean; the first value
 * is ignored.
 */
package app.consumption

class NegatePairSecondLambda : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val pair = p1 as Pair<*, *>
    val second = pair.second
    return !(second as Boolean)
  }

  companion object {
    @JvmField
    val NEGATE = NegatePairSecondLambda()
  }
}
