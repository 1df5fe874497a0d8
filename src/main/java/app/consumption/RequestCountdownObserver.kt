/*
 * Each call moves pageStart back by one and advances pageIndex. Previous stays enabled only while
 * pageStart remains positive.
 */
package app.consumption

import kotlin.Pair

internal class RequestCountdownObserver(private val viewModel: ConsumptionHistoryViewModel) :
    (Pair<*, *>) -> Unit {

    override fun invoke(it: Pair<*, *>) {
        this.viewModel.pageStart--
        this.viewModel.pageIndex += 1
        this.viewModel.output.previousEnabled.accept(this.viewModel.pageStart > 0)
    }
}
