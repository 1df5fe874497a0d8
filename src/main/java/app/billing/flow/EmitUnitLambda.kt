/*
 * Signals completion by pushing Unit onto the print bill model's done relay.
 */
package app.billing.flow

class EmitUnitLambda(private val holder: PrintBillModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        holder.output.done.accept(Unit)
    }
}
