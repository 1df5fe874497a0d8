/*
 * Callback that pops one route off the quota-full error screen's router; the Boolean argument is
 * ignored.
 */
package app.cytador.callbacks

import com.belvavex.clp_revamp.modules.eeus.screen.EeusQuotaFullErrorScreen

class QuotaFullErrorPopAction(
    private val screen: EeusQuotaFullErrorScreen,
) : Function1<Boolean, Unit> {
    override operator fun invoke(p1: Boolean) {
        screen.router.pop()
    }
}
