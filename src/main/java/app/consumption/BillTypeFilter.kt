/*
 * Predicate that keeps only pairs tagged with the Bill section; instance is one shared filter.
 */
package app.consumption

import kotlin.Pair

class BillTypeFilter : (Pair<ConsumptionSection, Any>) -> Boolean {

  override fun invoke(it: Pair<ConsumptionSection, Any>): Boolean =
      it.first == ConsumptionSection.Bill

  companion object {

    val instance = BillTypeFilter()
  }
}
