/*
 * On a click, re-emits the paged list currently held to listUpdate, and does nothing when none is
 * held.
 */
package app.billing.flow

class ListUpdateOnClick(private val parent: BillingSummaryViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        parent.output.pagedList.value.get()?.let { parent.output.listUpdate.accept(it) }
    }
}
