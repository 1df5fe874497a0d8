/*
 * Ignores the incoming pair and returns the history view model's current page.
 */
package app.consumption

class ContinuePairLambda(private val presenter: ConsumptionHistoryViewModel) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    p1 as Pair<*, *>
    return presenter.getCurrentPage()
  }
}
