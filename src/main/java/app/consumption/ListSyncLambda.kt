/*
 * Sets the previous button from pageIsOverMinIndex and enables next only while pageIndex times
 * pageSize is below itemCount; for example, 2 times 10 gives 20, which is under 25.
 */
package app.consumption

class ListSyncLambda(private val presenter: ConsumptionHistoryViewModel) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    val list = p1 as List<*>
    val output = presenter.output
    output.prevButtonEnabled.accept(presenter.pageIsOverMinIndex())
    var itemsOnPage = presenter.pageIndex
    val pageSize = presenter.pageSize
    itemsOnPage = itemsOnPage * pageSize
    output.nextButtonEnabled.accept(itemsOnPage < presenter.itemCount)
  }
}
