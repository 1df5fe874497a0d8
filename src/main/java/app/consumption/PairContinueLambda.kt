/*
 * Ignores the incoming pair and returns the current page from the history view model.
 */
package app.consumption

class PairContinueLambda(private val presenter: ConsumptionHistoryViewModel) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    p1 as Pair<*, *>
    return presenter.getCurrentPage()
  }
}
