/*
 * On any Boolean, sets pageStart to 0, refreshes the previous button from pageIsOverMinIndex and
 * disables the next button.
 */
package app.consumption

class ResetLambda(private val presenter: ConsumptionHistoryViewModel) : (Any?) -> Any? {
  override fun invoke(p1: Any?) {
    val b = p1 as Boolean
    presenter.pageStart = 0
    val output = presenter.output
    output.prevButtonEnabled.accept(presenter.pageIsOverMinIndex())
    val nextEnabled = output.nextButtonEnabled
    nextEnabled.accept(false)
  }
}
