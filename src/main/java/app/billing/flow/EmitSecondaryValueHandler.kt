/*
 * On each event, shows the date dialog with the currently held date list.
 */
package app.billing.flow

class EmitSecondaryValueHandler(private val owner: TransactionHistoryViewModel2) : (Unit) -> Unit {


    override fun invoke(p1: Unit) {

        owner.output.showDateDialog.accept(owner.output.dateList.value.get())
    }
}
