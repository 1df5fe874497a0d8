/*
 * Predicate that keeps only pairs tagged with the Hourly section; instance is one shared filter.
 */
package app.consumption

import kotlin.Pair

class HourlyPairFilter : (Pair<ConsumptionSection, Any>) -> Boolean {

    override fun invoke(it: Pair<ConsumptionSection, Any>): Boolean = it.first == ConsumptionSection.Hourly

    companion object {

        val instance = HourlyPairFilter()
    }
}
