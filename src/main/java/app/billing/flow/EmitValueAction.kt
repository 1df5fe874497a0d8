/*
 * Pushes the page index fixed at construction to the owner on each event.
 */
package app.billing.flow

class EmitValueAction(private val owner: BillingSummaryViewModel, private val value: Int) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        owner.output.pageIndex.accept(value)
    }
}
