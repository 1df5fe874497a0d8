/*
 * Matches pairs whose first element is ConsumptionSection.Hourly; the second element is not
 * checked.
 */
package app.consumption

object IsHourlyPairPredicate : (Pair<*, *>) -> Boolean {
    override fun invoke(p: Pair<*, *>): Boolean {
        return p.first == ConsumptionSection.Hourly
    }
}
