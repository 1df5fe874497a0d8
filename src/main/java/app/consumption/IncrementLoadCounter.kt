/*
 * Steps the paging counters one page, raising pageStart and lowering pageIndex, then enables the
 * next button only while pageStart is positive; from 0 it becomes 1 and emits true.
 */
package app.consumption

class IncrementLoadCounter(
    private val model: ConsumptionHistoryViewModel
) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        model.pageStart++
        model.pageIndex--
        model.output.nextButtonEnabled.accept(model.pageStart > 0)
    }
}
