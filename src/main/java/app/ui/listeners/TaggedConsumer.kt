/*
 * Routes values from RxJava streams to screen callbacks. Each TaggedConsumer holds one target and
 * an integer tag; accept casts the target to the type its tag names and passes the value on, so
 * tag and target must be created as a matching pair. Tags are grouped by screen, and any tag above
 * 28 falls through to ActionHandler, the same type tag 14 uses.
 */
package app.ui.listeners

import app.dashboard.DashboardRequestFunction
import app.dashboard.TncDataObserver
import app.net.ActionHandler
import io.reactivex.functions.Consumer

// Forwards each emitted value to the target function selected by tag.
class TaggedConsumer(private val target: Any, private val tag: Int) : Consumer<Any?> {

    /**
     * No state is kept between calls; if the target or value is not of the type the tag's branch
     * casts to, the cast throws inside the stream.
     */
    override fun accept(value: Any?) {

        when (tag) {

            // ============================
            // BAR CHART SCREEN
            // ============================

            0 -> (target as (Any?) -> Any?).invoke(value)

            // Tags 0 and 1 accept any one-argument function and pass the value through unchanged,
            // discarding its result.
            1 -> (target as (Any?) -> Any?).invoke(value)

            // For tag 2 an empty list is dropped by NonEmptyListHandler rather than reaching the
            // chart data consumer.
            2 -> (target as NonEmptyListHandler).invoke(value as List<*>)

            3 -> (target as SelectedStringHandler).invoke(value as String)

            // Tags 4 to 7 share one type; which branch runs depends on the BarChartHandler's own
            // mode, not on the tag.
            4 -> (target as BarChartHandler).invoke(value)

            5 -> (target as BarChartHandler).invoke(value)

            6 -> (target as BarChartHandler).invoke(value)

            7 -> (target as BarChartHandler).invoke(value)

            // ============================
            // DASHBOARD SCREEN
            // ============================

            8 -> (target as DashboardTariffHandler).invoke(value)

            9 -> (target as DashboardTariffHandler).invoke(value)

            10 -> (target as DashboardTariffHandler).invoke(value)

            11 -> (target as DashboardSpinnerStateHandler).invoke(value)

            // ============================
            // FIT LETTER SCREEN
            // ============================

            12 -> (target as FitLetterHandler).invoke(value)

            13 -> (target as FitLetterHandler).invoke(value)

            // ============================
            // FIT TRACKING
            // ============================

            14 -> (target as ActionHandler).invoke(value)

            // ============================
            // LINE CHART SCREEN
            // ============================

            15 -> (target as LineChartListHandler).invoke(value)

            16 -> (target as ChartDataUpdateHandler).invoke(value)

            17 -> (target as StringEmitHandler).invoke(value)

            18 -> (target as LineChartScreenCallback).invoke(value)

            19 -> (target as LineChartScreenCallback).invoke(value)

            20 -> (target as LineChartScreenCallback).invoke(value)

            21 -> (target as LineChartScreenCallback).invoke(value)

            22 -> (target as LineChartScreenCallback).invoke(value)

            23 -> (target as LineChartScreenCallback).invoke(value)

            24 -> (target as LoadingVisibilityHandler).invoke(value)

            // ============================
            // SELECT ACCOUNT
            // ============================

            25 -> (target as AccountListHandler).invoke(value)

            26 -> (target as AccountListHandler).invoke(value)

            27 -> (target as TncDataObserver).invoke(value)

            28 -> (target as DashboardRequestFunction).invoke(value)

            else -> (target as ActionHandler).invoke(value)
        }
    }
}
