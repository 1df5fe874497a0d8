/*
 * Predicate for Rx filtering that keeps pairs whose first element equals ConsumptionSection.Daily;
 * the second element is ignored.
 */
package app.consumption

import kotlin.jvm.internal.Lambda

class IsDailyFilter(arity: Int): Lambda<Boolean>(arity), Function1<Pair<*, *>, Boolean> {

    override fun invoke(pair: Pair<*, *>): Boolean {
        return pair.first == ConsumptionSection.Daily
    }

    companion object {

        @JvmField
        val DAILY_FILTER = IsDailyFilter(1)

    }

}
