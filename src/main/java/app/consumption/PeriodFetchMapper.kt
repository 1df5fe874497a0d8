/*
 * Maps a trigger to a consumption-history fetch, hourly for direction 0 and daily otherwise, and
 * ignores the trigger value. Materialize turns each value, error and completion into a
 * Notification item, so a failed fetch arrives as data instead of ending the outer stream.
 */
package app.consumption

import app.rx.RxUtils
import io.reactivex.functions.Function

class PeriodFetchMapper(val receiver: ConsumptionHistoryViewModel, val direction: Int) // observable transform from trigger
    : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when(direction) {
            0 -> {

                RxUtils.asObservable(receiver.fetchConsumptionHistory(ConsumptionSection.Hourly, "Unit")).materialize()
            }

            else -> {

                RxUtils.asObservable(receiver.fetchConsumptionHistory(ConsumptionSection.Daily, "Unit")).materialize()
            }
        }
    }
}
