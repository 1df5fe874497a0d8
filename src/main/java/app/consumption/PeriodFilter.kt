/*
 * RxJava predicate that ignores its value and checks the owner's current duration trigger: kind 0
 * tests for Hourly, any other kind for Daily.
 */
package app.consumption

import io.reactivex.functions.Predicate

internal class PeriodFilter(private val owner: ConsumptionHistoryViewModel, private val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean {
        return when (kind) {
            0 -> owner.output.durationTrigger.value == DurationControl.Hourly
            else -> owner.output.durationTrigger.value == DurationControl.Daily
        }
    }
}
