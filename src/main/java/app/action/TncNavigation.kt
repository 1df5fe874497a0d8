/*
 * Ignores its Unit argument and opens MainRoute.Tnc with the type tnc_type_eBill.
 */
package app.action

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class TncNavigation(private val host: BillBreakdownViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        host.router.navigateTo(MainRoute.Tnc("tnc_type_eBill"))
    }
}
