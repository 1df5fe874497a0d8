/*
 * Returns the logical inverse of a Boolean input; NEGATE is a shared instance.
 */
package app.consumption

class NegateBooleanLambda : (Any?) -> Any? {
  override fun invoke(p1: Any?) : Boolean {
    return !(p1 as Boolean)
  }

  companion object {
    @JvmField
    val NEGATE = NegateBooleanLambda()
  }
}
