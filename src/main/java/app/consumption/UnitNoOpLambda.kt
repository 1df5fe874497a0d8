/*
 * Two-argument function that does nothing; NO_OP is its shared instance.
 */
package app.consumption

class UnitNoOpLambda : (Unit, Unit) -> Unit {
  override fun invoke(p1: Unit, p2: Unit){
    return
  }

  companion object {
    @JvmField
    val NO_OP = UnitNoOpLambda()
  }
}
