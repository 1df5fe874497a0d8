/*
 * Bill-section predicate over untyped pairs that compares by identity and returns the result typed
 * as Any.
 */
package app.consumption

import kotlin.Pair

internal class BillTypeFilterAlt : (Pair<Any, Any>) -> Any {

  override operator fun invoke(it: Pair<Any, Any>) = it.first === ConsumptionSection.Bill

  companion object {

    val instance = BillTypeFilterAlt()
  }
}
