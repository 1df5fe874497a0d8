/*
 * On each list, enables the previous button only when pageIsOverMinIndex returns true.
 */
package app.consumption

class ListLoadedLambda(private val presenter: ConsumptionHistoryViewModel) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    val list = p1 as List<*>
    presenter.output.prevButtonEnabled.accept(presenter.pageIsOverMinIndex())
  }
}
