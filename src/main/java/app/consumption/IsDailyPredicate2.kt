/*
 * Applies the same Daily-section test to a pair's first element and exposes it as its own shared
 * one-argument instance for stream filters.
 */
package app.consumption

import kotlin.jvm.internal.Lambda

class IsDailyPredicate2(arity: Int): Lambda<Boolean>(arity), Function1<Pair<*, *>, Boolean> {

    override fun invoke(pair: Pair<*, *>): Boolean {
        return pair.first == ConsumptionSection.Daily
    }

    companion object {

        @JvmField
        val DAILY_FILTER = IsDailyPredicate2(1)

    }

}
