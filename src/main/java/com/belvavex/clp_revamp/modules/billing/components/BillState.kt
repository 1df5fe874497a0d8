/*
 * Models bill states; the one case, FirstBill, carries a date string.
 */
package com.belvavex.clp_revamp.modules.billing.components

sealed class BillState {
    data class FirstBill(val date: String) : BillState()
}
