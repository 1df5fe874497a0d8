/*
 * On a failure, reports the error, marks the owner initialized and still publishes its pending
 * items.
 */
package app.billing.flow

class ErrorHandler2(private val owner: BillingSummaryViewModel) : (Throwable) -> Unit {


    override fun invoke(p1: Throwable) {

        owner.output.errors.accept(p1)
        owner.hasInitialized = true

        owner.output.items.accept(owner.pendingItems)

    }
}
