/*
 * Pops the current route when the pay bill result screen emits its Unit event.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

class PayBillResultPopRouteLambda(private val host: PayBillResultViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        (host.router).navigateTo(MainRoute.Pop())
    }
}
