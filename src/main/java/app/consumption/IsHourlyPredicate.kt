/*
 * Matches only the ConsumptionSection.Hourly section, for use as a filter.
 */
package app.consumption

object IsHourlyPredicate : (ConsumptionSection) -> Boolean {
    override fun invoke(event: ConsumptionSection): Boolean {
        return event == ConsumptionSection.Hourly
    }
}
