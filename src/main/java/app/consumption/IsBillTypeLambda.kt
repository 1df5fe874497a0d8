/*
 * Predicate that is true only for ConsumptionSection.Bill; BILL_FILTER is a shared reusable
 * instance.
 */
package app.consumption

class IsBillTypeLambda : (Any?) -> Any? {
  override fun invoke(p1: Any?) : Boolean {
    return (p1 as ConsumptionSection) == ConsumptionSection.Bill
  }

  companion object {
    @JvmField
    val BILL_FILTER = IsBillTypeLambda()
  }
}
