/*
 * Returns the bill screen's bill data, account address, state flag and billing type as one
 * QuadTuple.
 */
package app.home.callbacks

import app.dialog.QuadTuple
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen

class ElecBillStateLambda(private val screen: ElecBillScreen) : (Unit) -> QuadTuple {
    override fun invoke(p1: Unit): QuadTuple {
        // True only when billState holds a value whose get() returns false; a missing value gives
        // false.
        val isCav = screen.viewModel().output.billState.value?.get() == false
        val ele = screen.account
        val app = ele.address ?: ""
        return QuadTuple(screen.billData, app, isCav, screen.billingType)
    }
}
