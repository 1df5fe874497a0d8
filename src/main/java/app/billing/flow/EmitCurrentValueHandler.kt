/*
 * On each event, shows the filter dialog with the currently held transaction type list.
 */
package app.billing.flow

class EmitCurrentValueHandler(private val owner: TransactionHistoryViewModel2) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        owner.output.showTransactionTypeFilterDialog.accept(owner.output.transactionTypeList.value.get())
    }
}
