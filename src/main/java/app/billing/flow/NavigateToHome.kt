/*
 * Pops back through PopToOrtHome to the Home route when invoked; the Unit argument is ignored.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute

internal class NavigateToHome(
    private val host: TransactionHistoryViewModel2
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        host.router.navigateTo(MainRoute.PopToOrtHome(MainRoute.Home()))
    }
}
