/*
 * Discards the incoming list and returns the history view model's current page.
 */
package app.consumption

class ListContinueLambda(private val presenter: ConsumptionHistoryViewModel) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val list = p1 as List<*>
    return presenter.getCurrentPage()
  }
}
