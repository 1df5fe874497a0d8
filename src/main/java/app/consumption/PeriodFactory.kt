/*
 * Maps index 1 to Daily, 2 to Hourly and any other index to Bill.
 */
package app.consumption

internal object PeriodFactory {
    fun fromIndex(index: Int): DurationControl =
        when (index) {
            1 -> DurationControl.Daily
            2 -> DurationControl.Hourly
            else -> DurationControl.Bill
        }
}
